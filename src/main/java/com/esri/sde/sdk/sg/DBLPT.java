/*
 * Holds one point as a pair of double coordinates.
 */
package com.esri.sde.sdk.sg;

class DBLPT {
    double x;
    double y;

    DBLPT(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
