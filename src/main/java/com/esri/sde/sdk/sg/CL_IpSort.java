/*
 * Orders OV_INTERSECTPOINT entries first by the offset of their frompt view, then by the squared
 * distance of the intersection from that point, so intersections on one segment sort in order
 * along it.
 */
package com.esri.sde.sdk.sg;

class CL_IpSort implements java.util.Comparator 
{

    public int compare(Object a, Object b){
        OV_INTERSECTPOINT a1 = (OV_INTERSECTPOINT) a;
        OV_INTERSECTPOINT b1 = (OV_INTERSECTPOINT) b;
        double d1, d2;
        double xd, yd;
        
        // The view offsets are compared, not the points, so order follows position in the wrapped
        // array.
        if ( a1.frompt.ptr != b1.frompt.ptr ) {
            return ((a1.frompt.ptr > b1.frompt.ptr) ? 1 : -1);
        }
        else {
            if ((a1.ip.x == b1.ip.x) && (a1.ip.y == b1.ip.y)) {
                return 0;
            }
            else {
                // Squared distances avoid a square root; for example, an intersection 3 and 4
                // units off its from-point gives 25.
                xd = a1.ip.x - a1.frompt.get().x;
                yd = a1.ip.y - a1.frompt.get().y;
                d1 = xd * xd + yd * yd;
                xd = b1.ip.x - b1.frompt.get().x;
                yd = b1.ip.y - b1.frompt.get().y;
                d2 = xd * xd + yd * yd;
                if ( d1 != d2 ) 
                    return (d1 > d2 ? 1 : -1);
                else 
                    return 0;
            }
        }
    }
    public boolean equals(Object obj) {
        System.out.println("CL_IpSort... invalid function call (equals)!\n");
        return (false);
    }
   
}
