/*
 * Holds a VF_LDEXArray base and a strings count; init sets lbase to null and strings to 0.
 */
package com.esri.sde.sdk.sg;

class REBUILDMEM {
	VF_LDEXArray lbase = new VF_LDEXArray();
	int strings = 0;

	void init() {
		lbase = null;
		strings = 0;
	}
}
