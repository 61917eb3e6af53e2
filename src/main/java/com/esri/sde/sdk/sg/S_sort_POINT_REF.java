package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
    S_sort_POINT_REF
 
    Compare two point_ref records under the sort order the sort array
    is sorted in: x,y,PointPosition major to minor sort sense.
*/
 
 class S_sort_POINT_REF implements Comparator {

    /**
     * The same x-then-y keys as S_search_POINT_REF, with PointPosition as the final tie-break.
     * Sorting with this keeps the array consistent with that coordinate-only search.
     */
    @Override
    public int compare(Object s1, Object s2) {
        int i = -1;
    
        POINT_REF pr1 = (POINT_REF)s1;
        POINT_REF pr2 = (POINT_REF)s2;

        if(pr1.Point.x<pr2.Point.x) i = -1;
        else {
            if(pr1.Point.x>pr2.Point.x) i = 1;
            else {
                if(pr1.Point.y<pr2.Point.y) i = -1;
                else {
                    if(pr1.Point.y>pr2.Point.y) i = 1;
                    else {
                        // Ties at the same coordinates are ordered by ascending PointPosition.
                        if(pr1.PointPosition<pr2.PointPosition) i = -1;
                        else {
                            if(pr1.PointPosition>pr2.PointPosition) i = 1;
                            else i = 0;
                        }
                    }
                }
            }
        }
        
        return i;
        
    } /* compare */
    
} /* class S_sort_POINT_REF */
