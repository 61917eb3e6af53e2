package com.esri.sde.sdk.sg;

/**
    We pass arrays of structures only pass the pointer constructor
    is not used.
 */

class SE_SHELLArray extends SgArrays {

    SE_SHELL[] array = null;

    SE_SHELLArray() {
        super(0);
    } /* SE_SHELLArray */

    /**
     * Shares the caller's array without copying it; index becomes the base for later relative
     * reads.
     */
    void wrap(SE_SHELL[] data, int index) {
        ptr = index;
        array = data;
    } /* wrap */

    SE_SHELL get() {
        // Returns null when nothing is wrapped, and throws if ptr lies past the array.
        return (array == null ? null : array[ptr]);
    } /* get */

    SE_SHELL get(int index) {
        // index is added to ptr; with ptr 2, get(1) reads array[3].
        return (array == null ? null : array[ptr + index]);
    } /* get */
    
    /**
     * Drops the array reference and resets the base to zero.
     */
    void init() {
    
        ptr = 0;
        array = null;
        
    } /* init */    
    
} /* SE_SHELLArray */
