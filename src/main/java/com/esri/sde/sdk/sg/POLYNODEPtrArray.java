/*
 * Cursor over POLYNODEPtr elements: wrap sets array and base ptr, get(i) returns the element at
 * ptr+i, or null if unwrapped, and init clears both.
 */
package com.esri.sde.sdk.sg;

class POLYNODEPtrArray extends SgArrays {
	POLYNODEPtr array[] = null;

	POLYNODEPtrArray() {
		super(0);
	}

	void wrap(POLYNODEPtr[] _array, int _ptr) {
		ptr = _ptr;
		array = _array;
	}

	POLYNODEPtr get() {
		return array != null ? ((POLYNODEPtr) array[ptr]) : null;
	}

	POLYNODEPtr get(int index) {
		return array != null ? ((POLYNODEPtr) array[ptr + index]) : null;
	}

	void init() {
		ptr = 0;
		array = null;
	}
}
