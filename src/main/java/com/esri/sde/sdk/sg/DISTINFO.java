/*
 * Groups two feature specs with a double and an int, starting as new specs and zeros.
 */
package com.esri.sde.sdk.sg;

class DISTINFO {
    SE_FEATURESPEC pf;
    SE_FEATURESPEC sf;
    double mindist2;
    int test_inside;

    DISTINFO() {
        pf = new SE_FEATURESPEC();
        sf = new SE_FEATURESPEC();
        this.mindist2 = 0.0;
        this.test_inside = 0;
    }

}
