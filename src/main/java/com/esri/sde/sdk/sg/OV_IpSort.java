/*
 * Orders intersection points by source feature, then by the index of the segment start they came
 * from, then by squared distance from that start point, so points along one segment sort in travel
 * order.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class OV_IpSort implements Comparator {
	public int compare( Object aa, Object bb ) {
		/*
		    return -1 if a less than b
		    return  0 if a equal to b
		    return  1 if a greater than b
		*/

		OV_INTERSECTPOINT a = (OV_INTERSECTPOINT)aa;
		OV_INTERSECTPOINT b = (OV_INTERSECTPOINT)bb;

		int i=0;
		double d1,d2,xd,yd;

		if( a.fromfeat==b.fromfeat ) {
			// Only the frompt index is compared, not which array it wraps.
			if( a.frompt.ptr!=b.frompt.ptr ) {
				i = (a.frompt.ptr > b.frompt.ptr)
					? 1
					: -1;
			} else {
                if( a.ip.x==b.ip.x
                    && a.ip.y==b.ip.y ) {
					i = 0;
                } else {
					// Squared distances avoid a square root; an ip at (3,4) from start (0,0) gives
					// 25.
					xd = a.ip.x - a.frompt.get().x;
					yd = a.ip.y - a.frompt.get().y;
					d1 = xd*xd + yd*yd;
					xd = b.ip.x - b.frompt.get().x;
					yd = b.ip.y - b.frompt.get().y;
					d2 = xd*xd + yd*yd;
					i = (d1 != d2)
						? (d1 > d2)
                            ? 1
                            : -1
                        : 0;
				}
			}
		} else {
			i = (a.fromfeat > b.fromfeat)
                ? 1
                : -1;
		}

		return( i );

	}
	/**
	 * equals only prints a message and always returns false.
	 */
	public boolean equals( Object o ) {

    System.out.println("ov_ipsort... invalid function call (equals)!\n");
    return( false );
	}
}
