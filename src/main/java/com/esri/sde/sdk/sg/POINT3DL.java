package com.esri.sde.sdk.sg;

/**
 * A point in system units with z.
 */
class POINT3DL
{
    long x;
    long y;
    long z;

    /**
     * Stores the three coordinates as given; nothing is scaled or checked.
     */
    POINT3DL(long x, long y, long z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
