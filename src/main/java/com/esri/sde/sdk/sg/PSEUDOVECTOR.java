/*
 * Pairs a point array, null by default, with a double vect, 0.0 by default.
 */
package com.esri.sde.sdk.sg;

class PSEUDOVECTOR {
	SgSimpleIntPoint pt[];
	double vect;
}
