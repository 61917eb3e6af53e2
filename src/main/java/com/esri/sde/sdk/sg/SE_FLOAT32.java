/*
 * Mutable box for a single float value, defaulting to 0.0.
 */
package com.esri.sde.sdk.sg;

class SE_FLOAT32 {
	float val;
}
