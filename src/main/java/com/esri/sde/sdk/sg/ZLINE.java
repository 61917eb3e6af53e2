package com.esri.sde.sdk.sg;

/**
 * A segment between two points in system units.
 */
class ZLINE
{
    long x1;
    long y1;
    long x2;
    long y2;

    /**
     * Leaves both endpoints at the origin until the fields are set.
     */
    ZLINE()
    {
    }

    ZLINE(long x1, long y1, long x2, long y2)
    {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
