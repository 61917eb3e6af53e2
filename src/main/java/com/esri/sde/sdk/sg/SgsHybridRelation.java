/*
 * Holds a 3x3 int matrix and a LONG mask for each SgsDimIndex ordinal below eSgsLastDim, and
 * copy() builds a separate instance with every matrix cell and mask value copied.
 */
package com.esri.sde.sdk.sg;

import java.lang.reflect.Array;

    class SgsHybridRelation
    {
	int[][][]	sectdims;
	LONG[]		mask;

	SgsHybridRelation()
	{
	    // eSgsLastDim's ordinal sizes the first dimension, so each constant before it gets its own
	    // 3x3 matrix and mask slot.
	    int[]	dims = {Sg.SgsDimIndex.eSgsLastDim.ordinal(), 3, 3};
	    this.sectdims = (int[][][])Array.newInstance(int.class, dims);
	    this.mask = new LONG[Sg.SgsDimIndex.eSgsLastDim.ordinal()];
	    for (int n = 0; n < this.mask.length; n++)
		this.mask[n] = new LONG();
	}

	SgsHybridRelation copy()
	{
	    int n, i, j;
	    SgsHybridRelation retval = new SgsHybridRelation();
	    for (n = 0; n < Sg.SgsDimIndex.eSgsLastDim.ordinal(); n++)
	    {
		for (i = 0; i < 3; i++)
		{
		    for (j = 0; j < 3; j++)
		    {
			retval.sectdims[n][i][j] = this.sectdims[n][i][j];
		    }
		}
		// the new instance's mask slots start out empty
		if (this.mask[n] != null)
		{
		    // A new LONG is made rather than sharing the object, so later changes to one
		    // instance's mask leave the copy unchanged.
		    retval.mask[n] = new LONG(this.mask[n].val);
		}
	    }
	    return retval;
	}
    }
