/*
 * Mutable box for a single short value, defaulting to 0.
 */
package com.esri.sde.sdk.sg;

class SE_INT16 {
	short val;
}
