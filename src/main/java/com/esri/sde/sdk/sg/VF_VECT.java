package com.esri.sde.sdk.sg;

/////////////////////////////////////////////////////////////////////
// This class is for 'distance to the right' vectors.
/////////////////////////////////////////////////////////////////////
class VF_VECT
{
	/**
	 * Pairs a line with its vector value, which VF_VectComp sorts on.
	 */
	VF_LDEX line = null;
	double vector = 0.0;
}
