/*
 * Cursor over a POLYNODE array: wrap sets array and base ptr, get() and get(i) read ptr and ptr+i,
 * returning null before wrap.
 */
package com.esri.sde.sdk.sg;

class POLYNODEArray extends SgArrays {
	POLYNODE array[] = null;

	POLYNODEArray() {
		super(0);
	}

	void wrap(POLYNODE[] _array, int _ptr) {
		ptr = _ptr;
		array = _array;
	}

	POLYNODE get() {
		return array != null ? ((POLYNODE) array[ptr]) : null;
	}

	POLYNODE get(int index) {
		return array != null ? ((POLYNODE) array[ptr + index]) : null;
	}

	void init() {
		ptr = 0;
		array = null;
	}
}
