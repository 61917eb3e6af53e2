/*
 * Cursor over a POINT_REF array: wrap stores the array and base ptr, get(i) reads ptr+i, and init
 * resets both.
 */
package com.esri.sde.sdk.sg;

class POINT_REFArray extends SgArrays {
    POINT_REF array[] = null;

    POINT_REFArray() {
        super(0);
    }

    void wrap(POINT_REF[] _array, int _ptr) {
        ptr = _ptr;
        array = _array;
    }

    POINT_REF get(int index) {
        return array != null ? ((POINT_REF) array[ptr + index]) : null;
    }

    void init() {
        ptr = 0;
        array = null;
    }
}
