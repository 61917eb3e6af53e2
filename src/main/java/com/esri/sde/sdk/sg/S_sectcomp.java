/*
 * Comparator that casts both arguments to SgSimpleIntPoint and leaves the whole ordering to
 * Comps.SgsPComp.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

/**
Parametric co-ordinate comparison.
*/

class S_sectcomp implements Comparator {
    
    @Override
    public int compare(Object pPointA, Object pPointB) {
        
        return Comps.SgsPComp((SgSimpleIntPoint)pPointA, (SgSimpleIntPoint)pPointB);
        
    } /* compare */
    
} /* S_sectcomp */
