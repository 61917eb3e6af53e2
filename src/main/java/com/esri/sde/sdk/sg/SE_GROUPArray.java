/*
 * Cursor over an SE_GROUP array: wrap sets array and base ptr, get() and get(i) read ptr and
 * ptr+i, init resets both.
 */
package com.esri.sde.sdk.sg;

class SE_GROUPArray extends SgArrays {
	SE_GROUP array[] = null;

	SE_GROUPArray() {
		super(0);
	}

	void wrap(SE_GROUP[] _array, int _ptr) {
		ptr = _ptr;
		array = _array;
	}

	SE_GROUP get() {
		return array != null ? ((SE_GROUP) array[ptr]) : null;
	}

	SE_GROUP get(int index) {
		return array != null ? ((SE_GROUP) array[ptr + index]) : null;
	}

	void init() {
		ptr = 0;
		array = null;
	}
}
