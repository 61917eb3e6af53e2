package com.esri.sde.sdk.sg;

/**
 * start and end are views into point arrays; type 0 marks a polygon, 1 a hole.
 */
class POLY_SHELL {
	SgSimpleIntPointArray start = new SgSimpleIntPointArray();
	SgSimpleIntPointArray end = new SgSimpleIntPointArray();

	ENVELOPE win = new ENVELOPE(); // window surrounding polygon
	int inside = 0; // number of polys contained in this polygon
	int type = 0; // 0 = polygon 1 = hole
	double area = 0; // area of this polygon in base units
}
