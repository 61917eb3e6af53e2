/*
 * Orders overlay intersect points by source feature, then by vertex index, then by squared
 * distance from that vertex; ties go to the higher type.
 */
package com.esri.sde.sdk.sg;

class LOV_IpSort2D extends LOV_IpSort {

    public int compare(Object aa, Object bb) {
        LOV_INTERSECTPOINT a = (LOV_INTERSECTPOINT) aa;
        LOV_INTERSECTPOINT b = (LOV_INTERSECTPOINT) bb;
        double xdist, ydist, adist, bdist;
        int i;

        if (a.fromfeat != b.fromfeat) {
            i = (a.fromfeat < b.fromfeat) ? -1 : 1;
        } else if (a.frompt != b.frompt) {
            i = (a.frompt < b.frompt) ? -1 : 1;
        } else {
            if ((a.ip.x == b.ip.x) && (a.ip.y == b.ip.y)) {
                // Same x,y: higher type sorts first, so type 2 comes before type 1.
                i = (a.type == b.type) ? 0 : (a.type > b.type) ? -1 : 1;
            } else {
                // Distance is taken from vertex pts.array[frompt], so points on one segment run
                // outward from its start; squaring skips sqrt without changing the order.
                xdist = a.ip.x - a.pts.array[a.frompt].x;
                ydist = a.ip.y - a.pts.array[a.frompt].y;
                adist = (xdist * xdist) + (ydist * ydist);
                xdist = b.ip.x - b.pts.array[b.frompt].x;
                ydist = b.ip.y - b.pts.array[b.frompt].y;
                bdist = (xdist * xdist) + (ydist * ydist);
                i = (adist != bdist)
                        ? ((adist < bdist) ? -1 : 1)
                        : ((a.type == b.type) ? 0 : (a.type > b.type ? -1 : 1));
            }
        }
        return i;
    }

} // end class LOV_IpSort2D
