/*
 * Point reference whose clone builds Point through copy() and assigns PointPosition directly.
 */
package com.esri.sde.sdk.sg;

class POINT_REF extends _PointReference {
    POINT_REF() {
    }

    public Object clone() {
        POINT_REF newpt = new POINT_REF();
        newpt.Point = this.Point.copy();
        newpt.PointPosition = this.PointPosition;

        return newpt;
    }
}
