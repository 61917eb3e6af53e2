/*
 * Records a duplicated point, its shell holder and a count starting at zero.
 */
package com.esri.sde.sdk.sg;

    class SgsDuplicatePoint
    {
	SgSimpleIntPointArray	pt;
	SE_SHELLArray		shell;
	int			how_many;

	SgsDuplicatePoint()
	{
	    pt = new SgSimpleIntPointArray();
	    shell = new SE_SHELLArray();
	    how_many = 0;
	}
    }
