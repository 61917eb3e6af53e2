package com.esri.sde.sdk.sg;

import java.util.Comparator;

/*
    S_search_POINT_REF
 
    Compare two point_ref records for searching the sorted array:
    x,y major to minor sort sense.
 */
 
 class S_search_POINT_REF implements Comparator {

    /**
     * Only x and y are compared, not PointPosition, so a search finds any entry at those
     * coordinates in an array sorted by S_sort_POINT_REF.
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
                        
                        i = 0;
                        
                    }
                }
            }
        }
        
        return i;
        
    } /* compare */
    
} /* class S_search_POINT_REF */
