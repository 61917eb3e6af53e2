/*
 * Mutable box for a single int value, defaulting to 0.
 */
package com.esri.sde.sdk.sg;

class SE_INT32 {
	int val;
}
