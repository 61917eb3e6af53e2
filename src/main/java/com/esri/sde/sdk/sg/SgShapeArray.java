/*
 * A view over a caller's SgShape array at offset ptr. wrap shares the given array rather than
 * copying it, and init clears it. Both getters return null while nothing is wrapped.
 */
package com.esri.sde.sdk.sg;

/**
 * @exclude
 */
class SgShapeArray extends SgArrays
{
    SgShape[] array = null;
    SgShapeArray()
    {
        super(0);
    }
    void wrap(SgShape image[], int offset)
    {
        ptr = offset;
        array = image;
    }
    SgShape get()
    {
        return (array != null) ? array[ptr] : null;
    }
    SgShape get(int index)
    {
        return (array != null) ? array[ptr + index] : null;
    }
    void init()
    {
        ptr = 0 ;
        array = null;
    }
}
