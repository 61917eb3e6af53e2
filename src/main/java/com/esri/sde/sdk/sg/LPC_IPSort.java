/*
 * Orders INTERSECTPOINT records by the ptr of their frompt, then by squared distance from the
 * point at that position, in ascending order.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

class LPC_IPSort implements Comparator {

    public int compare(Object aa, Object bb) {
        INTERSECTPOINT a = (INTERSECTPOINT) aa;
        INTERSECTPOINT b = (INTERSECTPOINT) bb;
        double xdist, ydist, adist, bdist;
        int i;

        // Only the ptr values are compared, not the arrays they wrap, so all records must point
        // into one vertex array.
        if (a.frompt.ptr != b.frompt.ptr) {
            i = (a.frompt.ptr > b.frompt.ptr) ? 1 : -1;
        } else {
            if ((a.ip.x == b.ip.x) && (a.ip.y == b.ip.y)) {
                // There is no type tie-break here, so coincident points compare equal.
                i = 0;
            } else {
                xdist = a.ip.x - a.frompt.get(0).x;
                ydist = a.ip.y - a.frompt.get(0).y;
                adist = (xdist * xdist) + (ydist * ydist);
                xdist = b.ip.x - b.frompt.get(0).x;
                ydist = b.ip.y - b.frompt.get(0).y;
                bdist = (xdist * xdist) + (ydist * ydist);
                i = (adist != bdist) ? ((adist > bdist) ? 1 : -1) : 0;
            }
        }
        return i;
    }

    public boolean equals(Object obj) {
        System.out.println("lpc_ipsort... invalid function call (equals)!\n");
        return false;
    }

} // end class LPC_IPSort
