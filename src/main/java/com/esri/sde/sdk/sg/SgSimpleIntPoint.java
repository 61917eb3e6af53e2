/*
 * Holds a two-dimensional point in integer grid units as two long fields, with a copy method that
 * returns an independent point and plain getters and setters.
 */
package com.esri.sde.sdk.sg;

/**
 * A point in system (grid) units, x and y only.
 */
public class SgSimpleIntPoint
{
    long x;
    long y;

    public SgSimpleIntPoint()
    {
    }

    public SgSimpleIntPoint(long x, long y)
    {
        this.x = x;
        this.y = y;
    }

    public SgSimpleIntPoint copy()
    {
        return new SgSimpleIntPoint(x, y);
    }

    public long getX()
    {
        return x;
    }

    public long getY()
    {
        return y;
    }

    public void setX(long x)
    {
        this.x = x;
    }

    public void setY(long y)
    {
        this.y = y;
    }
}
