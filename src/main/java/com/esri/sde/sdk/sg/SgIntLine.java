package com.esri.sde.sdk.sg;

/**
 * A segment between two points with z and measure in system units.
 */
class SgIntLine
{
    SgIntPoint p1;
    SgIntPoint p2;

    SgIntLine()
    {
        p1 = new SgIntPoint();
        p2 = new SgIntPoint();
    }

    /**
     * Keeps the given points, not copies, so later edits to them show here.
     */
    SgIntLine(SgIntPoint p1, SgIntPoint p2)
    {
        this.p1 = p1;
        this.p2 = p2;
    }

    /**
     * The new line gets its own points, so edits to either stay apart.
     */
    SgIntLine copy()
    {
        return new SgIntLine(p1.copy(), p2.copy());
    }
}
