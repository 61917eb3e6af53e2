package com.esri.sde.sdk.sg;

/**
 * A group of paths from first to last with its enclosing envelope.
 */
class GROUP
{

	/**
	 * The first and last elements bound the run of paths that make up the group.
	 */
	DPATHArray  first = new DPATHArray();
	DPATHArray  last  = new DPATHArray();
	/**
	 * The envelope enclosing the group's paths.
	 */
	ENVELOPE    win   = new ENVELOPE();
}
