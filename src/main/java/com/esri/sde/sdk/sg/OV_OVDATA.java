package com.esri.sde.sdk.sg;

/**
 * Overlay worksheet; the arrays start empty, not null, so their lengths can be read before any
 * allocation.
 */
class OV_OVDATA {
	byte[] flagbase = new byte[0];		//Flags for points
	byte[] markbase1 = new byte[0];		//Hole/duplicate/.. markers
	byte[] markbase2 = new byte[0];		//Hole/duplicate/.. markers
	OV_INTERSECTPOINT[] ipbase = new OV_INTERSECTPOINT[0];		//Identification of intersections
	int          intersect_point;	//location of IP

	OV_LDEX[]   ldexbase = new OV_LDEX[0];       //partial edges
	/**
	 * Top of the used part of ldexbase, not its capacity.
	 */
	int          ldextop;           //topmost partial edge

	SgSimpleIntPoint[] ipstringbase = new SgSimpleIntPoint[0];	//string of points defining holes and segments

	SE_SHELL[] shellbase = new SE_SHELL[0]; 		//current list of shells
	/**
	 * Top of the used part of shellbase.
	 */
	int          shelltop;          //topmost element

	/**
	 * Scratch storage shared by several steps, so its contents are valid only within one step.
	 */
	SgSimpleIntPoint[] stringbase = new SgSimpleIntPoint[0];	/*  general purpose -
									different usage
									at different times. */



	int          operation;         /*  BOUNDARY (shape),
									is internal (point or line)
									is external (point or line) OR
									general test if operator two is
									polygon.. */

	int touching;       /*  YES is there are internal
						   touches   NO otherwise */

	SE_FEATURESPEC pf = new SE_FEATURESPEC();              /*  Primary feature worksheet */
	SE_FEATURESPEC sf = new SE_FEATURESPEC();              /*  secondary feature worksheet */
	SE_FEATURESPEC workspec = new SE_FEATURESPEC();        /*  work feature worksheet */

	/**
	 * The worksheets and empty arrays are set up in the field declarations.
	 */
	OV_OVDATA () {
	}
}
