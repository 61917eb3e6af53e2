package com.esri.sde.sdk.sg;

/**
 * Plain holder for a shape's points, optional Z and M arrays, and part offsets into points.
 */
class ShapeRecord
{							
	short		type;
	/*! Shape type */
	
	int  		num_points;
	/*! Number of points in shape */

	SgSimpleShapePoint[]	points;
	/*! Array of shape points */

	double[] z;
	/*! Array of shape elevation values */

	double[] m;
	/*! Array of shape measure(M) values */

	int num_parts;
	/*! Number of parts in shape */

	int[] part_offsets;
	/*! Array of part offsets in the shape */
}
