package com.esri.sde.sdk.sg;

class LSect3D {

    /**
     * Upper bound for coordinate range checks; results outside 0..LARGINT count as no
     * intersection.
     */
    static final double LARGINT = (double) SgComn.SULIMIT64;

    /**
     * line_sect_3d
     */
    static int SgsLSect3D(LINE3DL line1, LINE3DL line2, POINT3DL ip) {
        // Starting at depth 0 allows at most one y/z-swapped retry for collinear input.
        int recursecount = 0;
        return lsect3dr(line1, line2, ip, recursecount);
    }

    /**
     * Returns 1 if the segments meet in a point (stored in ip), 2 if they
     * overlap, 0 otherwise.
     */
    static int lsect3dr(LINE3DL line1, LINE3DL line2, POINT3DL ip,
            int recursecount) {
        POINT3DL zip = new POINT3DL(0, 0, 0);
        POINT3DL p = new POINT3DL(0, 0, 0);
        // l1 and l2 each get their own point objects for both ends, so the swap below writes
        // p1 and p2 separately.
        LINE3DL l1 = new LINE3DL(p, new POINT3DL(0, 0, 0));
        LINE3DL l2 = new LINE3DL(new POINT3DL(0, 0, 0), new POINT3DL(0, 0, 0));
        double xd0, yd0, xd1, yd1, xd2, yd2, lv, d, d1, d2;
        double z1, z2;
        int rc;

        /* set up numbers for equations */
        xd0 = line1.p2.x - line1.p1.x;
        xd1 = line2.p1.x - line2.p2.x;
        xd2 = line2.p1.x - line1.p1.x;
        yd0 = line1.p2.y - line1.p1.y;
        yd1 = line2.p1.y - line2.p2.y;
        yd2 = line2.p1.y - line1.p1.y;
        // d is the 2D cross-product determinant. Zero means the xy projections are parallel. d1/d
        // and d2/d give the parameters along line1 and line2.
        d = (xd0 * yd1) - (yd0 * xd1);
        d1 = (xd2 * yd1) - (yd2 * xd1);
        d2 = (xd0 * yd2) - (yd0 * xd2);
        if (d == 0.0) {
            // Lines are parallel
            // Colinear test:
            if ((d1 == 0.0) && (d2 == 0.0)) {
                // Lines are colinear
                if ((Math.min(line1.p1.x, line1.p2.x)
                        <= Math.max(line2.p1.x, line2.p2.x))
                        && (Math.min(line2.p1.x, line2.p2.x)
                        <= Math.max(line1.p1.x, line1.p2.x))
                        && (Math.min(line1.p1.y, line1.p2.y)
                        <= Math.max(line2.p1.y, line2.p2.y))
                        && (Math.min(line2.p1.y, line2.p2.y)
                        <= Math.max(line1.p1.y, line1.p2.y))
                        && (Math.min(line1.p1.z, line1.p2.z)
                        <= Math.max(line2.p1.z, line2.p2.z))
                        && (Math.min(line2.p1.z, line2.p2.z)
                        <= Math.max(line1.p1.z, line1.p2.z))) {
                    // Collinear in xy even after the y/z swap, with overlapping boxes, so the
                    // segments overlap.
                    if (recursecount != 0) {
                        return 2;      /* Intersect point equals the lines */
                    } else {
                        // swap y,z then recurse once
                        l1.p1.x = line1.p1.x;
                        l1.p1.y = line1.p1.z;
                        l1.p1.z = line1.p1.y;
                        l1.p2.x = line1.p2.x;
                        l1.p2.y = line1.p2.z;
                        l1.p2.z = line1.p2.y;
                        l2.p1.x = line2.p1.x;
                        l2.p1.y = line2.p1.z;
                        l2.p1.z = line2.p1.y;
                        l2.p2.x = line2.p2.x;
                        l2.p2.y = line2.p2.z;
                        l2.p2.z = line2.p2.y;
                        // Swapping y and z gives an xz view, which separates lines that are
                        // parallel only in xy. For example, a vertical pair differs in z but not
                        // in y.
                        rc = lsect3dr(l1, l2, zip, ++recursecount);
                        recursecount--;
                        if (rc == 1) {  /* if intersect point is found */
                            ip.x = zip.x;
                            // Swap y and z back to return to the caller's axes.
                            ip.y = zip.z;
                            ip.z = zip.y;
                        }
                    }
                } else {
                    return 0;       /* Lines don't intersect */
                } // end-else
            } else {
                return 0;          /* Parallel and not colinear */
            } // end-else
        } else {
            // The lines are not parallel
            /* Actual non-colinear case */
            if (((d - d1) * d1 >= 0.0) && ((d - d2) * d2 >= 0.0)) {
                rc = 1;
            } else {
                rc = 0;
            } // end-else

            // d now holds t, line1's parameter. For example, t=0.5 gives the segment midpoint.
            d = d1 / d;

            /* Calculate x,y point for intersection */
            xd2 = (d * xd0) + line1.p1.x;
            yd2 = (d * yd0) + line1.p1.y;

            /* do x and y range checking first, we only check z if we pass these */
            lv = (recursecount != 0) ? -LARGINT : 0;
            if ((xd2 < 0.0) || (xd2 > LARGINT) || (yd2 < lv)
                    || (yd2 > LARGINT)) {
                return 0;
            }

            /* Get near the limit if we start off with negative coords */
            lv = -LARGINT - lv;

            /* Interpolate z's */
            if (Math.abs(xd0) > Math.abs(yd0)) {
                z1 = ((xd2 - line1.p1.x) / xd0) * (line1.p2.z - line1.p1.z)
                        + line1.p1.z;
            } else {
                z1 = ((yd2 - line1.p1.y) / yd0) * (line1.p2.z - line1.p1.z)
                        + line1.p1.z;
            } // end-else

            /* z range checking on line1 */
            if ((z1 < lv) || (z1 > LARGINT)) {
                return 0;
            } // end-if
            // z2 is interpolated from line2's p2 because xd1 and yd1 run from p2 to p1.
            if (Math.abs(xd1) > Math.abs(yd1)) {
                z2 = ((xd2 - line2.p2.x) / xd1) * (line2.p1.z - line2.p2.z)
                        + line2.p2.z;
            } else {
                z2 = ((yd2 - line2.p2.y) / yd1) * (line2.p1.z - line2.p2.z)
                        + line2.p2.z;
            } // end-else

            /* z range checking on line2 */
            if ((z2 < lv) || (z2 > LARGINT)) {
                return 0;
            } // end-if

            // The lines cross in xy but meet in 3D only if the rounded z values agree.
            if ((long) (0.5 + z1) != (long) (0.5 + z2)) {
                return 0;
            } // end-if

            /* Point is good */
            ip.x = (long) (0.5 + xd2);
            ip.y = (long) (0.5 + yd2);
            ip.z = (long) (0.5 + z1);

            /* check that point is on the segments */
            if (rc == 0) {
                if ((ip.x < Math.min(line1.p1.x, line1.p2.x))
                        || (ip.x > Math.max(line1.p1.x, line1.p2.x))
                        || (ip.x < Math.min(line2.p1.x, line2.p2.x))
                        || (ip.x > Math.max(line2.p1.x, line2.p2.x))
                        || (ip.y < Math.min(line1.p1.y, line1.p2.y))
                        || (ip.y > Math.max(line1.p1.y, line1.p2.y))
                        || (ip.y < Math.min(line2.p1.y, line2.p2.y))
                        || (ip.y > Math.max(line2.p1.y, line2.p2.y))
                        || (ip.z < Math.min(line1.p1.z, line1.p2.z))
                        || (ip.z > Math.max(line1.p1.z, line1.p2.z))
                        || (ip.z < Math.min(line2.p1.z, line2.p2.z))
                        || (ip.z > Math.max(line2.p1.z, line2.p2.z))) {
                    rc = 0;
                } else {
                    rc = 1;
                } // end-else
            } // end-if

        } // end-else lines are not parallel

        return rc;
    } // end method lsect3dr

    /**
     * Demo: a zero-length segment b at (15,15,150) lying on a. Because the LINE3DL ends share p,
     * each line's ends alias.
     */
    public static void main(String[] args) {
        int rc;
        POINT3DL ip = new POINT3DL(0, 0, 0);
        POINT3DL p = new POINT3DL(0, 0, 0);
        LINE3DL a = new LINE3DL(p, p);
        LINE3DL b = new LINE3DL(p, p);

        a.p1.x = 10;
        a.p1.y = 10;
        a.p1.z = 100;
        a.p2.x = 20;
        a.p2.y = 20;
        a.p2.z = 200;

        b.p1.x = 15;
        b.p1.y = 15;
        b.p1.z = 150;
        b.p2.x = 15;
        b.p2.y = 15;
        b.p2.z = 150;

        rc = SgsLSect3D(a, b, ip);

        System.out.println("return code =" + rc);

        System.out.println("result (x)= " + ip.x + " , (y)= " + ip.y
                + " , (z)= " + ip.z);

    } // end method main

} // end class LSect3D
