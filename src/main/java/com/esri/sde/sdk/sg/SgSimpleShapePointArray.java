package com.esri.sde.sdk.sg;

/**
 * INTERNAL memory management
 *
 * SgSimpleShapePointArray provides pointers to arrays of SgSimpleShapePoint objects
 *    which also fixes the problem with assignment illusionistically
 *    passing pointers to objects, when their values are what matters.
 *
 * SgSimpleShapePointArray provides allocation and initializations for
 *    SgSimpleShapePoint
 *
 * This subclass is used instead of "SgSimpleShapePoint[]" so that the
 *    "wrap()" method can be used to set the pointers in lists to
 *    other arrays
 **/
class SgSimpleShapePointArray extends SgArrays
{
    	SgSimpleShapePoint[] array = null;

	SgSimpleShapePointArray() {
		super(0);
	}

	/**
	 * Several lists can wrap the same array at different bases, so writes through one show in all
	 * of them.
	 */
	void wrap(SgSimpleShapePoint[] data, int index)
    		{
    		ptr = index;
    		array = data;
    	}

    	SgSimpleShapePoint get()
    	{
    		return( (array != null) ? array[ptr] : null );
    	}

    	/**
    	 * Only the copy is stored, so pt stays independent of the array.
    	 */
    	void set(SgSimpleShapePoint pt)
    	{
    		if (array != null)
    			array[ptr] = pt.copy();
    	}

    	SgSimpleShapePoint get(int index)
    	{
    		return( (array != null) ? array[ptr+index] : null );
    	}

    	/**
    	 * ptr+index must be in range; if nothing is wrapped the call does nothing.
    	 */
    	void set(SgSimpleShapePoint pt, int index)
    	{
    		if (array != null)
    			array[ptr+index] = pt.copy();
    	}

    	void init()
    	{
    		ptr = 0;
    		array = null;
    	}

}
