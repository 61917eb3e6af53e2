/*
 * Orders SgSimpleIntPoint values by x, then by y, ignoring any other fields; e.g. (3,1) sorts
 * after (2,9) because x decides first.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class PCompare implements Comparator {
		
	PCompare() {
	}
		
	public int compare(Object o1, Object o2) {
		return compare((SgSimpleIntPoint) o1, (SgSimpleIntPoint) o2);
	}

	public int compare(SgSimpleIntPoint pt1, SgSimpleIntPoint pt2) {
		int rc = -1;
			
		SgSimpleIntPoint p1 = (SgSimpleIntPoint) pt1;
		SgSimpleIntPoint p2 = (SgSimpleIntPoint) pt2;

		if (p1.x != p2.x) {
			rc = (p1.x >= p2.x) ? 1 : -1;
		}
		else if (p1.y != p2.y) {
			rc = (p1.y >= p2.y) ? 1 : -1;
		}
		else {
			rc = 0;
		}

		return rc;
	}
}
