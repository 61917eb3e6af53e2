/*
 * Groups the overlay working state: intersect point records, flag and mark arrays, a counter, an
 * operation code, flags and two feature specs.
 */
package com.esri.sde.sdk.sg;

class LOVDATA {

    int[] common1, common2;
    int[] flagbase, markbase1, pcflag, markbase2;
    LOV_INTERSECTPOINT[] ipbase;
    int intersect_point, operation;
    boolean touching, threeD;
    SE_FEATURESPEC pf, sf;

    LOVDATA() {
        flagbase = markbase1 = pcflag = markbase2 = null;
        ipbase = null;
        intersect_point = operation = 0;
        touching = threeD = false;
        // The two feature specs are created here, so they are never null after construction, while
        // every array starts null.
        pf = new SE_FEATURESPEC();
        sf = new SE_FEATURESPEC();
    }
} // end class LOVDATA
