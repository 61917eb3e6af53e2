package com.esri.sde.sdk.sg;

/**
 * INTERNAL memory management
 *
 * SgSimpleIntPointPtr specifies an array and the value of an index into that
 *    array.
 *
 * SgSimpleIntPointPtr never allocates.
 *
 */
class SgSimpleIntPointPtr
{
	int	ptr;
	SgSimpleIntPoint[]	array;


	SgSimpleIntPointPtr(int ptr, SgSimpleIntPoint[] ptArray)
	{
		this.ptr = ptr;
		this.array = ptArray;
	}


	/**
	 * The copy shares the same point array, so only the index is independent.
	 */
	public Object clone()
	{
		SgSimpleIntPointPtr	newptr = new SgSimpleIntPointPtr(ptr, array);
		return newptr;
	}

	
	SgSimpleIntPointPtr copy()
	{
		SgSimpleIntPointPtr	newptr = new SgSimpleIntPointPtr(ptr, array);
		return newptr;
	}

	/**
	 * The new array is used without checking ptr against its length.
	 */
	void wrap(int ptr, SgSimpleIntPoint[] ptArray)
	{
		this.ptr = ptr;
		this.array = ptArray;

	}

}
