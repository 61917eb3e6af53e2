package com.esri.sde.sdk.sg;

/**
 * Describes a shell of a polygon: its extent, area, feature spec
 * and the points of the ring.
 */
class SgShell
{
	ENVELOPE           extent;
	int                contained;
	double             area;
	SE_FEATURESPEC     feaSpec;

	/**
	 * nPoints is kept apart from points, so it need not match the length of the wrapped array.
	 */
	int	nPoints;
	SgSimpleIntPointArray	points;
}
