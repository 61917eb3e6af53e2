/*
 * Views a double array from offset ptr, and get and set index relative to that offset. With no
 * array, get returns 0 and set does nothing.
 */
package com.esri.sde.sdk.sg;

class LFLOATArray extends SgArrays {
    double [] array = null;

    LFLOATArray()
    {
        super(0);
    }

    void wrap(double[] array, int index)
    {
        ptr = index;
        this.array = array;
    }

    double get(int index)
    {
        return array != null ? array[ptr + index] : 0;
    }

    void set(double data, int index)
    {
        if (array != null) array[ptr + index] = data;
    }

    void init()
    {
        ptr = 0;
        array = null;
    }
}
