/*
 * Holds an operation code in val, starting at eAddPoint (0).
 */
package com.esri.sde.sdk.sg;

class OpType {
	static final int eAddPoint = 0x00;
	static final int eAddLineSegment = 0x01;

	int val;
	
	OpType() {
		val = 0;
	}
}
