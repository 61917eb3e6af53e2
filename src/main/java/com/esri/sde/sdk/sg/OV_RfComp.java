/*
 * Orders SHELLREF objects ascending by their numeric type field, returning 1, -1 or 0, so sorting
 * groups equal types together.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class OV_RfComp implements Comparator {
	OV_RfComp() {
	}

	public int compare(Object oVect1, Object oVect2) {
		SHELLREF v1 = (SHELLREF) oVect1;
		SHELLREF v2 = (SHELLREF) oVect2;

		return (v1.type > v2.type) ? 1 : ((v1.type < v2.type) ? -1 : 0);
	}

	public boolean equals(Object objComp) {
		System.out
				.println("ov_rfcomp... invalid function call (equals)!\n");
		return false;
	}
}
