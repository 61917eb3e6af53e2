package com.esri.sde.sdk.sg;

/////////////////////////////////////////////////////////////////////
// This class is an 'array in array' of class VF_VECT.
/////////////////////////////////////////////////////////////////////
class VF_VECTArray extends SgArrays
{
	VF_VECT[] array = null;


	/**
	 * Starts empty; wrap() must be called before get() can return an item.
	 */
	VF_VECTArray()
	{
		super(0);
	}

	// Wrap to calling routine
	//
	void wrap(VF_VECT[] d, int p)
	{
		ptr = p;
		array = d;
	}

	// Get pointed item.
	//
	VF_VECT get()
	{
		// Returns null before wrap() or after init(); otherwise the index must lie inside the
		// wrapped array.
		return((array != null) ? array[ptr] : null);
	}

	// Get item at an offset from the pointer.
	//
	VF_VECT get(int fixedptr)
	{
		// The offset is added to ptr, so ptr+fixedptr must be a valid index.
		return((array != null) ? array[ptr+fixedptr] : null);
	}

	// Reset dummy array.
	//
	void init()
	{
		ptr = 0;
		array = null;
	}
}
