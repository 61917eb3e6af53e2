package com.esri.sde.sdk.sg;

/**
 * INTERNAL memory management
 * 
 * SgSimpleIntPointArray provides pointers to arrays of SgSimpleIntPoint objects
 *    which also fixes the problem with assignment illusionistically
 *    passing pointers to objects, when their values are what matters.
 *
 * SgSimpleIntPointArray provides allocation and initializations for
 *    SgSimpleIntPoint
 * 
 */
class SgSimpleIntPointArray extends SgArrays
{   
	SgSimpleIntPoint[]	array = null;

	SgSimpleIntPointArray() {
		super(0);
	}

	void wrap(SgSimpleIntPoint[] data, int index) 
	{
		ptr = index;
		array = data;
	}

	SgSimpleIntPoint get()
	{
		return( (array != null) ? array[ptr] : null );
	}

	/**
	 * The stored value is a copy, so later edits to pt do not reach the array; nothing is stored
	 * while unwrapped.
	 */
	void set(SgSimpleIntPoint pt)
	{
		if (array != null)
			array[ptr] = pt.copy();
	}

	/**
	 * Returns the stored object itself, so changes to it show through in the array.
	 */
	SgSimpleIntPoint get(int index)
	{
		return( (array != null) ? array[ptr+index] : null );
	}

	void set(SgSimpleIntPoint pt, int index)
	{
		if (array != null)
			array[ptr+index] = pt.copy();
	}

	void init()
	{
		ptr = 0;
		array = null;
	}

	/**
	 * Counts the whole wrapped array, including elements before the base offset.
	 */
	int length()
	{
		return( (array != null) ? array.length : 0 );
	}
}
