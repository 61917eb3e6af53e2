/*
 * Cursor over a POLY_SHELL array: wrap sets array and base ptr, get() and get(i) read ptr and
 * ptr+i, init resets both.
 */
package com.esri.sde.sdk.sg;

class POLY_SHELLArray extends SgArrays {
	POLY_SHELL array[] = null;

	POLY_SHELLArray() {
		super(0);
	}

	void wrap(POLY_SHELL[] _array, int _ptr) {
		ptr = _ptr;
		array = _array;
	}

	POLY_SHELL get() {
		return array != null ? ((POLY_SHELL) array[ptr]) : null;
	}

	POLY_SHELL get(int index) {
		return array != null ? ((POLY_SHELL) array[ptr + index]) : null;
	}

	void init() {
		ptr = 0;
		array = null;
	}
}
