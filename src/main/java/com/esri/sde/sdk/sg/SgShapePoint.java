package com.esri.sde.sdk.sg;

/**
 * A point in coordinate-system units with z and measure.
 */
public class SgShapePoint
{
    /**
     * All four start at 0.0; only code in this package can set them.
     */
    double x;
    double y;
    double z;
    double m;
}
