/*
 * Orders SgIntPoint values lexicographically by x, then y, then z, then m; the Object overload
 * casts and delegates to the typed one.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class OV_SdePSort implements Comparator {
	OV_SdePSort() {
	}

	public int compare(Object o1, Object o2) {
		return compare((SgIntPoint) o1, (SgIntPoint) o2);
	}

	public int compare(SgIntPoint pt1, SgIntPoint pt2) {
		int rc = -1;

		SgIntPoint p1 = (SgIntPoint) pt1;
		SgIntPoint p2 = (SgIntPoint) pt2;
		// The first differing coordinate decides the sign; e.g. x=2,y=5 against x=2,y=3 ties on x
		// and returns 1 from y.
		if (p1.x != p2.x) {
			rc = (p1.x >= p2.x) ? 1 : -1;
		} else if (p1.y != p2.y) {
			rc = (p1.y >= p2.y) ? 1 : -1;
		} else if (p1.z != p2.z) {
			rc = (p1.z >= p2.z) ? 1 : -1;
		} else if (p1.m != p2.m) {
			rc = (p1.m >= p2.m) ? 1 : -1;
		} else {
			rc = 0;
		}

		return rc;
	}
}
