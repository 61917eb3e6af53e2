package com.esri.sde.sdk.sg;

/**
 * A point in coordinate-system units, x and y only.
 */
public class SgSimpleShapePoint
{
    double x;
    double y;

    public SgSimpleShapePoint()
    {
    }

    public SgSimpleShapePoint(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns a separate point with the same x and y, so changes to either stay apart.
     */
    public SgSimpleShapePoint copy()
    {
        return new SgSimpleShapePoint(x, y);
    }
}
