package com.esri.sde.sdk.sg;

/**
 * INTERNAL memory management
 * 
 * SgSimpleIntPointPtrArray is a pointer to an array of pointers.
 *
 * NOTE!!!  the array pointer is a pointer to an array of POINTERS.
 */

class SgSimpleIntPointPtrArray extends SgArrays
{
    	SgSimpleIntPointPtr[]	array = null;

	SgSimpleIntPointPtrArray() {
		super(0);
	}

    	/**
    	 * Each element is itself an index into a point array, so two levels of indexing are
    	 * involved.
    	 */
    	void wrap(SgSimpleIntPointPtr[] data, int index)
    	{
    		ptr = index;
    		array = data;
    	}

    	SgSimpleIntPointPtr get()
    	{
    		return( (array != null) ? array[ptr] : null );
    	}

    	/**
    	 * Returns the pointer object stored in the array, not a copy.
    	 */
    	SgSimpleIntPointPtr get(int index)
    	{
    		return( (array != null) ? array[ptr+index] : null );
    	}

    	void init()
    	{
    		ptr = 0;
    		array = null;
    	}
}
