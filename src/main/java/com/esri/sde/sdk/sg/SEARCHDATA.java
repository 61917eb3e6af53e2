package com.esri.sde.sdk.sg;

/**
 * Parameters and results passed through a polygon search.
 */
class SEARCHDATA {
	ULONG mask = new ULONG(0); // action to be taken at intersects
	int polys = 0; // number of output polys
	SE_FEATURESPEC pf = null; // primary feature (if rsearch_poly)
	SE_FEATURESPEC sf = null; // secondary feature (if rsearch_poly)
	double comlength = 0.0;
	SE_SHELL shell1 = null; // primary shell (if search_poly)
	SE_SHELL shell2 = null; // secondary shell (if search_poly)
	byte[] pflag = null; // primary flag array (if rsearch_poly)
	byte[] sflag = null; // secondary flag array (if rsearch_poly)
	UCHAR pin = new UCHAR(); // seed for primary array (if rsearch_poly)
	UCHAR sin = new UCHAR(); // seed for secondary array (if rsearch poly)
	int pdim = 0;
	int sdim = 0;
	int onside = 0;
	int dims[][] = null;
}
