/*
 * A view over a caller's SgShapePoint array that starts at ptr. wrap shares the array without
 * copying, and init forgets it. get returns null until an array is wrapped, and get(i) reads
 * array[ptr + i].
 */
package com.esri.sde.sdk.sg;

/**
 * @exclude
 */
class SgShapePointArray extends SgArrays
{
    SgShapePoint[] array = null;
    SgShapePointArray()
    {
        super(0);
    }
    void wrap(SgShapePoint[] _array, int offset)
    {
        ptr = offset;
        array = _array;
    }
    SgShapePoint get(int index)
    {
        return (array != null) ? array[ptr + index] : null;
    }
    void init()
    {
        ptr = 0 ;
        array = null;
    }
}
