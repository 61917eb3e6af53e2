package com.esri.sde.sdk.sg;

/**
 * A point in system (grid) units with z and measure.
 */
class SgIntPoint
{
    long x;
    long y;
    long z;
    long m;

    /**
     * Leaves all four coordinates at zero.
     */
    SgIntPoint()
    {
    }

    SgIntPoint(long x, long y, long z, long m)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.m = m;
    }

    void setM(long m)
    {
        this.m = m;
    }

    /**
     * Returns a separate point with the same four values.
     */
    SgIntPoint copy()
    {
        return new SgIntPoint(x, y, z, m);
    }
}
