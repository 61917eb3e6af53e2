/*
 * A movable view over a caller's SgHorizon array that starts at ptr. wrap points the view at an
 * existing array without copying it. Reads return null and set does nothing until wrap is called,
 * and init drops the array again.
 */
package com.esri.sde.sdk.sg;

/**
 * @exclude
 */
class SgHorizonArray extends SgArrays
{
    SgHorizon [] array = null;
    SgHorizonArray()
    {
        super(0);
    }
    
    void wrap(SgHorizon [] _array , int offset)
    {
        ptr = offset ;
        array = _array ;
    }
    
    SgHorizon get()
    {
        return (array != null) ? array[ptr] : null;
    }
    
    /**
     * The index is relative to ptr. For example, after wrap(a, 3), get(2) reads a[5]. An index
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    SgHorizon get(int index)
    {
        return (array != null) ? array[ptr + index] : null;
    }
    
    void set(SgHorizon o,int index)
    {
        if ( array != null)
        {
            array[ptr + index] = o;
        }
    }
    
    void init()
    {
        ptr = 0 ;
        array = null;
    }
    
}
