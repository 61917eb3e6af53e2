package com.esri.sde.sdk.sg;

/**
 * Pairs an SDELDEX with a vector angle.
 */
class SDEVECT {
	SDELDEX ldex; // pointer to an OVERLAY line div/LDEX structure
	double vector; // vector angle in CCW from +x axis (+/- 180 degrees)
				   // returns 0 if no vector (zero sized segment)
}
