/*
 * A view over a caller's SgIntPoint array that starts at ptr. wrap sets the array and offset
 * without copying, and init resets both. The getters return null until an array is wrapped.
 */
package com.esri.sde.sdk.sg;

/**
 * @exclude
 */
class SgIntPointArray extends SgArrays
{
    SgIntPoint [] array = null;
    SgIntPointArray()
    {
        super(0);
    }
    void wrap(SgIntPoint[] _array,int offset)
    {
        ptr = offset;
        array = _array;
    }
    SgIntPoint get()
    {
        return (array != null) ? array[ptr] : null;
    }
    /**
     * Reads array[ptr + index]. For example, with offset 4, get(1) returns element 5.
     */
    SgIntPoint get(int index)
    {
        return (array != null) ? array[ptr + index] : null;
    }
    void init()
    {
        ptr = 0 ;
        array = null;
    }
}
