/*
 * Groups a duplicate-point list, its count and a feature spec, each starting empty or new.
 */
package com.esri.sde.sdk.sg;

    class SgsCompareData
    {
	SgsDuplicatePoint[]	duplicate_list;
	int			duplicate_count;
	SE_FEATURESPEC		fs;

	SgsCompareData()
	{
	    duplicate_list = new SgsDuplicatePoint[0];
	    duplicate_count = 0;
	    fs = new SE_FEATURESPEC();
	}
    }
