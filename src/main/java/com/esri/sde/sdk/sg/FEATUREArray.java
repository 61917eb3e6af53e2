/*
 * Wraps a FEATURE array with a cursor index. get reads at the cursor or at an offset from it, and
 * returns null while no array is wrapped.
 */
package com.esri.sde.sdk.sg;

class FEATUREArray extends SgArrays {
    FEATURE[] array = null;

    FEATUREArray() {
        super(0);
    }

    void wrap(FEATURE[] a, int p) {
        this.ptr = p;
        this.array = a;
    }

    FEATURE get() {
        return array != null ? array[ptr] : null;
    }

    FEATURE get(int offset) {
        return array != null ? array[ptr + offset] : null;
    }

    void init() {
        ptr = 0;
        array = null;
    }
}
