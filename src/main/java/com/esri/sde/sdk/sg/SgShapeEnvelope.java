package com.esri.sde.sdk.sg;

/**
 * <P>Represents the boundary of an area.</P>
 * <P>The SgShapeEnvelope class represents the 4-tuple that defines the 
 * minimum bounding rectangle of a shape.</P>
 * @see SgShape.getRect(SgRect)
 */
public final class SgShapeEnvelope
{
    /* The value of the minimum x coordinate. */
    double minx;
    /* The value of the minimum y coordinate. */
    double miny;
    /* The value of the maximum x coordinate. */
    double maxx;
    /* The value of the maximum y coordinate. */
    double maxy;

    /**
     * Constructor. Builds an empty envelope object.
     */
    public SgShapeEnvelope()
    {
        // An all-zero envelope also passes the minx <= maxx test in convertToSystemUnit and gets
        // converted.
        minx = 0;
        miny = 0;
        maxx = 0;
        maxy = 0;
    }

    /**
     * Constructor. Builds an envelope with the given dimensions.
     * @param minx The minimum x coordinate for the envelope.
     * @param miny The minimum y coordinate for the envelope.
     * @param maxx The maximum x coordinate for the envelope.
     * @param maxy The maximum y coordinate for the envelope.
     */
    public SgShapeEnvelope(double minx,double miny,double maxx,double maxy)
    {
        this.minx = minx;
        this.miny = miny;
        this.maxx = maxx;
        this.maxy = maxy;
    }

    /**
     * Returns the value of the minimum x coordinate of the rectangle.
     * @return The value of the minimum x coordinate.
     * @see    SgShape.getRect(SgRect)
     */
    public double getMinX()
    {
        return minx;
    }

    /**
     * Returns the value of the minimum y coordinate of the rectangle.
     * @return The value of the minimum y coordinate.
     * @see    SgShape.getRect(SgRect)
     */
    public double getMinY()
    {
        return miny;
    }

    /**
     * Returns the value of the maximum x coordinate of the rectangle.
     * @return The value of the maximum x coordinate.
     * @see    SgShape.getRect(SgRect)
     */
    public double getMaxX()
    {
        return maxx;
    }

    /**
     * Returns the value of the maximum y coordinate of the rectangle.
     * @return The value of the maximum y coordinate.
     * @see    SgShape.getRect(SgRect)
     */
    public double getMaxY()
    {
        return maxy;
    }

    /**
     * Sets the value of the minimum x coordinate.
     * @param minX The value for the minimum x coordinate.
     */
    public void setMinX(double minX)
    {
        minx = minX;
    }

    /**
     * Sets the value of the minimum y coordinate.
     * @param minY The value for the minimum y coordinate.
     */
    public void setMinY(double minY)
    {
        miny = minY;
    }

    /**
     * Sets the value of the maximum x coordinate.
     * @param maxX The value for the maximum x coordinate.
     */
    public void setMaxX(double maxX)
    {
        maxx = maxX;
    }

    /**
     * Sets the value of the maximum y coordinate.
     * @param maxY The value for the maximum y coordinate.
     */
    public void setMaxY(double maxY)
    {
        maxy = maxY;
    }

    /**
     * @exclude
     */
    ENVELOPE convertToSystemUnit(double xOrigin, 
                                  double yOrigin, 
                                  double xyUnits)
    {
        ENVELOPE se = new ENVELOPE();
        // When minx > maxx the envelope counts as unset or inverted and its values are copied by
        // truncation without any offset or scale. Only the x order is checked, so an inverted y
        // still converts.
        if( minx <= maxx ) {
          // Offset by the origin, scale, then add 0.5 before the cast to round. For example, minx
          // 10.3 with origin 10 and units 10 gives (long)(3.5) = 3. Because the cast truncates
          // toward zero, results below zero round toward zero rather than to nearest.
          se.minx = (long) ( ( minx - xOrigin) * (double) xyUnits + 0.5 );
          se.maxx = (long) ( ( maxx - xOrigin) * (double) xyUnits + 0.5 );
          se.miny = (long) ( ( miny - yOrigin) * (double) xyUnits + 0.5 );
          se.maxy = (long) ( ( maxy - yOrigin) * (double) xyUnits + 0.5 );
        } else {
          // The cast truncates the fraction and performs no unit conversion.
          se.minx = (long) minx;
          se.maxx = (long) maxx;
          se.miny = (long) miny;
          se.maxy = (long) maxy;
        }
        return se ;
    }
}
