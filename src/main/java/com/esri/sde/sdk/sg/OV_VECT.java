package com.esri.sde.sdk.sg;

/**
 * Pairs an OV_LDEX line with the angle of its vector for angle sorting.
 */
class OV_VECT {
	OV_LDEX line = new OV_LDEX(); // pointer to an OVERLAY line div/LDEX
									// structure
	double vector = 0; // vector angle in CCW from +x axis (+/- 180 degrees)
}
