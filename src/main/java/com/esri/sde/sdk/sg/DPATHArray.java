/*
 * Cursor over a DPATH array: wrap sets the array and the position, and get reads at or offset from
 * that position, returning null while no array is set.
 */
package com.esri.sde.sdk.sg;

class DPATHArray extends SgArrays {
    DPATH[] array = null;

    DPATHArray() {
        super(0);
    }

    void wrap(DPATH[] data,int index) {
        ptr = index;
        array = data;
    }

    DPATH get() {
        return array != null ? array[ptr] : null;
    }

    DPATH get(int index) {
        return array != null ? array[ptr + index] : null;
    }

    void init() {
        ptr = 0;
        array = null;
    }

    /**
     * Reports the whole array's length, not what remains past ptr.
     */
    int length() {
        return array != null ? array.length : 0;
    }

}
