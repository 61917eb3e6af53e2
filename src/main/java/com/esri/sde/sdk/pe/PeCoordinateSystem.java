package com.esri.sde.sdk.pe;

/**
 * Placeholder for the coordinate system type of the Projection Engine.
 * It offers no way to create or query a coordinate system.
 * <p>
 */
public abstract class PeCoordinateSystem 
{
    /**
     * Placeholder for parsing a coordinate system from its well known text format.
     *
     * @return Always null.
     * @throws PeProjectionException Declared only; never thrown.
     */
    public static PeCoordinateSystem fromString(String string) throws PeProjectionException
    {
        // Every caller gets null for any input, including null or malformed text, so the result
        // must be checked before use.
        return null;
    }
    
    /**
     * Placeholder for the well known text format of the coordinate system.
     *  
     * @return Always null.
     */
    public String toString()
    {
        // Returns null rather than text, so string concatenation yields "null" and calls on the
        // result fail.
        return null;
    }
}
