/*
 * Mutable box for a single double value, defaulting to 0.0.
 */
package com.esri.sde.sdk.sg;

class SE_FLOAT64 {
	double val;
}
