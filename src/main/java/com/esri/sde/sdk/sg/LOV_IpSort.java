package com.esri.sde.sdk.sg;

import java.util.Comparator;

/** Base comparator for intersect points; treats all points as equal.
 */
class LOV_IpSort implements Comparator {

    /**
     * Reports every pair equal, so a stable sort leaves the input order as it was.
     */
    public int compare(Object aa, Object bb) {
        return 0;
    }
} // end class LOV_IpSort
