/*
 * Sorts like the 2D comparator, but adds z: feature, then vertex index, then squared 3D distance
 * from the vertex, with the higher type first on ties.
 */
package com.esri.sde.sdk.sg;

class LOV_IpSort3D extends LOV_IpSort {

    public int compare(Object aa, Object bb) {
        LOV_INTERSECTPOINT a = (LOV_INTERSECTPOINT) aa;
        LOV_INTERSECTPOINT b = (LOV_INTERSECTPOINT) bb;
        double xdist, ydist, zdist, adist, bdist;
        int i;

        if (a.fromfeat != b.fromfeat) {
            i = (a.fromfeat < b.fromfeat) ? -1 : 1;
        } else if (a.frompt != b.frompt) {
            i = (a.frompt < b.frompt) ? -1 : 1;
        } else {
            // Points count as coincident only if x, y and z all match; the same x,y with a
            // different z goes on to the distance test.
            if ((a.ip.x == b.ip.x) && (a.ip.y == b.ip.y) && (a.ip.z == b.ip.z)) {
                i = (a.type == b.type) ? 0 : (a.type > b.type ? -1 : 1);
            } else {
                xdist = a.ip.x - a.pts.array[a.frompt].x;
                ydist = a.ip.y - a.pts.array[a.frompt].y;
                // The vertex z is read from zs at fromz, not at frompt, so fromz must be set on
                // both points before sorting.
                zdist = a.ip.z - a.zs.array[a.fromz];
                adist = (xdist * xdist) + (ydist * ydist) + (zdist * zdist);
                xdist = b.ip.x - b.pts.array[b.frompt].x;
                ydist = b.ip.y - b.pts.array[b.frompt].y;
                zdist = b.ip.z - b.zs.array[b.fromz];
                bdist = (xdist * xdist) + (ydist * ydist) + (zdist * zdist);
                i = (adist != bdist)
                        ? ((adist < bdist) ? -1 : 1)
                        : ((a.type == b.type) ? 0 : (a.type > b.type ? -1 : 1));
            }
        }
        return i;
    }

} // end class LOV_IpSort3D
