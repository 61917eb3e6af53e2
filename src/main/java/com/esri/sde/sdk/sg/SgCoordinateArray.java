/*
 * Views a caller-owned long[] from a start offset held in the ptr field inherited from SgArrays.
 * wrap stores the array and offset without copying, and get and set index relative to ptr. With no
 * array attached, reads return 0L, writes are ignored and length is 0. length reports the whole
 * array's size, not the part after ptr.
 */
package com.esri.sde.sdk.sg;

class SgCoordinateArray extends SgArrays {
    
    long[] array = null;
    
    SgCoordinateArray()
    {
        super(0);
    }
    
    void wrap(long[] data, int index)
    {
        ptr = index;
        array = data;
    }
    
    long get()
    {
        return array != null ? array[ptr] : 0L;
    }
    
    long get(int index)
    {
        return array != null ? array[ptr + index] : 0L;
    }
    
    void set(long data, int index)
    {
        if (array != null) array[ptr + index] = data;
    }
    
    void init()
    {
        ptr = 0;
        array = null;
    }
    
    int length()
    {
        return array != null ? array.length : 0;
    }
}
