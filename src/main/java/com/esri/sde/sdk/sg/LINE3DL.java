/*
 * Line segment between two 3D points, kept by reference, not copied.
 */
package com.esri.sde.sdk.sg;

class LINE3DL {
    POINT3DL p1;
    POINT3DL p2;

    LINE3DL(POINT3DL p1, POINT3DL p2)
    {
        this.p1 = p1;
        this.p2 = p2;
    }
}
