/*
 * Cursor over an OV_VECT array: wrap stores the array reference and base ptr, get(i) reads ptr+i,
 * and init clears both.
 */
package com.esri.sde.sdk.sg;

class OV_VECTArray extends SgArrays {
	OV_VECT array[] = null;

	OV_VECTArray() {
		super(0);
	}

	void wrap(OV_VECT[] _array, int _ptr) {
		ptr = _ptr;
		array = _array;
	}

	OV_VECT get() {
		return array != null ? ((OV_VECT) array[ptr]) : null;
	}

	OV_VECT get(int index) {
		return array != null ? ((OV_VECT) array[ptr + index]) : null;
	}

	void init() {
		ptr = 0;
		array = null;
	}	
}
