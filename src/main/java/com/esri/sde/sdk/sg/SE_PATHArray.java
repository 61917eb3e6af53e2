package com.esri.sde.sdk.sg;

/**
    We pass arrays of SE_PATH structures only pass the pointer constructor
    is not used.
 */

class SE_PATHArray extends SgArrays {

    SE_PATH[] array = null;

    SE_PATHArray() {

        super(0);
    } /* SE_PATHArray */
  
    /**
     * Points this wrapper at data, starting at index; the array is shared, not copied, so writes
     * through get() land in the caller's array.
     */
    void wrap(SE_PATH[] data, int index) {

        ptr = index;
        array = data;

    } /* wrap */

    SE_PATH get() {

       // Returns null while nothing is wrapped; an out-of-range ptr throws
       // ArrayIndexOutOfBoundsException.
       return array == null ? null : array[ptr];
      
    } /* get */

    SE_PATH get(int index) {
    
       // index is relative to ptr, so get(0) equals get(); ptr 3 with index 2 reads element 5.
       return array == null ? null : array[ptr + index];
       
    } /* get */
    
    /**
     * Clears the wrapper back to its unwrapped state, so later get() calls return null.
     */
    void init() {
    
        ptr = 0;
        array = null;
        
    } /* init */     
    
} /* SE_PATHArray */
