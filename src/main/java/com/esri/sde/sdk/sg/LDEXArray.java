/*
 * Treats an LDEX array plus a start offset as a movable cursor. get(index) reads relative to ptr,
 * and a null array yields null.
 */
package com.esri.sde.sdk.sg;

class LDEXArray extends SgArrays {
    LDEX [] array = null;

    LDEXArray()
    {
        super(0);
    }

    void wrap(LDEX[] data, int index)
    {
        ptr = index;
        array = data;
    }

    LDEX get()
    {
        return array != null ? array[ptr] : null;
    }

    LDEX get( int index)
    {
        return array != null ? array[ptr + index] : null;
    }

    void init()
    {
        ptr = 0;
        array = null;
    }
}
