/*
 * A view over a caller's SgIntLine array that starts at ptr, filled by wrap and cleared by init.
 * Reads return null while no array is wrapped. toSDELDEXArray turns the lines into a new SDELDEX
 * array that is itself wrapped at offset 0.
 */
package com.esri.sde.sdk.sg;

/**
 * @exclude
 */
class SgIntLineArray extends SgArrays
{
    SgIntLine [] array = null;
    SgIntLineArray()
    {
        super(0);
    }

    void wrap(SgIntLine [] _array,int offset)
    {
        ptr = offset;
        array = _array;
    }

    SgIntLine get()
    {
        return (array != null) ? array[ptr] : null;
    }

    SgIntLine get(int index)
    {
        return (array != null) ? array[ptr + index] : null;
    }

    void fromLDEXArray(LDEXArray arry)
    {
    
    }

    /**
     * Covers the whole backing array from index 0, whatever ptr is. Each new SDELDEX keeps the
     * line object itself and its position as index. Returns null when no array is wrapped.
     */
    SDELDEXArray toSDELDEXArray()
    {
        if (array != null)
        {
            SDELDEXArray sdeArry = new SDELDEXArray();
            int i = array.length;
            SDELDEX [] sdeLdexs = new SDELDEX[array.length];
            while ( -- i >= 0)
            {
                sdeLdexs[i] = new SDELDEX();
                sdeLdexs[i].index = i;
                sdeLdexs[i].line = array[i];
            }
            sdeArry.wrap(sdeLdexs,0);
            return sdeArry;
        }
        else
        {
            return null;
        }
    }

    void init()
    {
        ptr = 0 ;
        array = null;
    }

    /**
     * Counts the whole backing array and ignores ptr. With no array wrapped, array is null and
     * this throws NullPointerException.
     */
    int length()
    {
        return array.length;
    }
}
