package com.esri.sde.sdk.sg;

/**
    We pass arrays of structures only pass the pointer constructor
    is not used.
*/

class SHELLREFArray extends SgArrays {

    SHELLREF[] array = null;

    SHELLREFArray() {

        super(0);
    } /* SHELLREFArray */

    /**
     * Shares data by reference; index becomes the base for the relative getters.
     */
    void wrap(SHELLREF[] data, int index) {

        ptr = index;
        array = data;

    } /* wrap */
    
    SHELLREF get() {

        // Returns null when unwrapped; otherwise reads the element at the base offset.
        return array == null ? null : array[ptr];
        
    } /* get */
   
    SHELLREF get(int index) {
    
        // The index is offset from ptr, so get(2) with ptr 1 reads array[3].
        return array == null ? null : array[ptr + index];
        
    } /* get */
    
    /**
     * Resets the wrapper so that later reads return null.
     */
    void init() {
    
        ptr = 0;
        array = null;
        
    } /* init */
    
} /* SHELLREFArray */
