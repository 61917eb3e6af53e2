/*
 * Pairs a POLYNODE array with an index into it; clone and wrap repoint the index but keep the same
 * array reference.
 */
package com.esri.sde.sdk.sg;

class POLYNODEPtr {
	int ptr;
	POLYNODE[] array;

	POLYNODEPtr(int _ptr, POLYNODE[] _array) {
		this.ptr = _ptr;
		this.array = _array;
	}

	public Object clone() {
		POLYNODEPtr newptr = new POLYNODEPtr(this.ptr, this.array);
		return newptr;
	}

	void wrap(int _ptr, POLYNODE[] _array) {
		ptr = _ptr;
		array = _array;
	}
}
