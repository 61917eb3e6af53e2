/*
 * Cursor over an SDELDEX array: wrap sets array and base ptr, get() and get(i) read ptr and ptr+i,
 * init resets both.
 */
package com.esri.sde.sdk.sg;

class SDELDEXArray extends SgArrays {
	SDELDEX array[] = null;

	SDELDEXArray() {
		super(0);
	}

	void wrap(SDELDEX[] _array, int _ptr) {
		ptr = _ptr;
		array = _array;
	}

	SDELDEX get() {
		return array != null ? ((SDELDEX) array[ptr]) : null;
	}

	SDELDEX get(int index) {
		return array != null ? ((SDELDEX) array[ptr + index]) : null;
	}

	void init() {
		ptr = 0;
		array = null;
	}
}
