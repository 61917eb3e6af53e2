/*
 * Mutable long box; intval keeps only the low 32 bits, e.g. 2^32+5 gives 5.
 */
package com.esri.sde.sdk.sg;

class SE_INT64 {
	long val;
	
	int intval() {
		return (int) val;
	}
}
