/*
 * Orders polygon shells by the absolute value of their area, so a shell with area -5 sorts after
 * one with 3, and equal magnitudes compare as 0.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

/////////////////////////////////////////////////////////////////////
// This class sorts polygon shells on Area, smallest Area first.
/////////////////////////////////////////////////////////////////////
class VF_PolyShell_AreaComp implements Comparator
{
	public int compare(Object a, Object b)
	{
		POLY_SHELL l_a = (POLY_SHELL)a;
		POLY_SHELL l_b = (POLY_SHELL)b;

		if (Math.abs(l_a.area) > Math.abs(l_b.area)) return(1);
		if (Math.abs(l_a.area) < Math.abs(l_b.area)) return(-1);
		return(0);
	}
}
