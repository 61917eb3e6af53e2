/*
 * Orders OV_VECT entries by vector angle, descending, so a larger angle sorts first: 90 comes
 * before -45, and equal angles compare as 0.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class OV_VComp implements Comparator {
	OV_VComp() {
	}

	public int compare(Object oVect1, Object oVect2) {
		OV_VECT v1 = (OV_VECT) oVect1;
		OV_VECT v2 = (OV_VECT) oVect2;

		return (v1.vector != v2.vector) ? ((v1.vector > v2.vector) ? -1 : 1)
				: 0;
	}

	public boolean equals(Object objComp) {
		System.out
				.println("ov_ovcomp... invalid function call (equals)!\n");
		return false;
	}
}
