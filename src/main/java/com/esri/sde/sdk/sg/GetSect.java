package com.esri.sde.sdk.sg;

class GetSect
{
	/******************************************************************************************
	* SgsGetSect
	*
	* Test for intersection and find the points of intersection, passed
	*  back in ip. Returns the number of intersection points:
	*   0: non intersecting lines, or one of the lines is closed.
	*   1: lines intersect in one point.
	*   2: lines overlap; two endpoints lie on the other line.
	******************************************************************************************/
	static int SgsGetSect(SgSimpleIntLine line1, SgSimpleIntLine line2, SgSimpleIntPointArray ip) {
	
	    // This starts at 1, so the single-crossing case returns 1 with the point stored by LinSect
	    // through ip.get().
	    int      intersects = 1;  /* intersect count, also the store index into ip */
	    SgSimpleIntLine a = line1;
		SgSimpleIntLine b = line2;

		/* Don't consider closed lines */
		if ((a.p1.x == a.p2.x) && (a.p1.y == a.p2.y)) {
			intersects = 0;
		} else if ((b.p1.x == b.p2.x) && (b.p1.y == b.p2.y)) {
			intersects = 0;
		} else if (LinSect.SgsLinSect(line1.toZLine(), line2.toZLine(), ip.get()) != 1) {
			/* No single crossing point: collect up to two endpoints lying on the other line */
			intersects = 0;
			// At most two endpoints are collected, checked in the order b.p1, b.p2, a.p1, a.p2.
			// Collinear overlap yields the first two found, written to ip.array from index 0.
			for (int nn = 0; nn < 4 && intersects < 2; nn++) {
				switch (nn) {
				  case 0:       /* points on lines? */
				    if (GMath.SgsPointOnLine(a, b.p1) != 0) {
						ip.array[intersects++] = b.p1;
					}
				   break;
					case 1:
					    if (GMath.SgsPointOnLine(a, b.p2) != 0) {
							ip.array[intersects++] = b.p2;
						}
					   break;
					case 2:
					    if (GMath.SgsPointOnLine(b, a.p1) != 0) {
							ip.array[intersects++] = a.p1;
						}
					   break;
					case 3:
					    if (GMath.SgsPointOnLine(b, a.p2) != 0) {
							ip.array[intersects++] = a.p2;
						}
					   break;
				}
			}
		}
	
	    return (intersects);
	} //end of SgsGetSect
}
