package com.esri.sde.sdk.sg;

/**
 * GROUPArray Class.
 */
class GROUPArray extends SgArrays
{
	GROUP[] array = null;
	
    GROUPArray()
    {
        super(0);
    }
    
    /**
     * Wraps primitive arrays of the class in the Array Object so that
     * offsetting is done in one place
     */
    void wrap(GROUP[] data, int index) {
		// Later indexing by get(n) is relative to this index.
		ptr = index;
        array = data;
    }
    
    /**
     * Return element at current index, using offset
     */
    GROUP get() {
        // Returns null when nothing is wrapped, rather than failing.
        return array != null ? array[ptr] : null;
    }
    
    /**
     * Return element at index+n, using offset
     */
    GROUP get( int index ) {
        // The index is an offset from ptr, so get(-1) reads the slot before the current one.
        return array != null ? array[ptr+index] : null;
    }
    
    void init() {
    	ptr = 0;
    	array = null;
    }
    
    /**
     * Requires a wrapped array; it is not guarded against null like get().
     */
    int length() {
		return array.length;
	}
}
