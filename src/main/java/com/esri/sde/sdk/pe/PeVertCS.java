package com.esri.sde.sdk.pe;

/**
 * Placeholder for the vertical coordinate system type of the Projection Engine.
 * It offers no way to create or query a vertical coordinate system.
 * <p>
 */
public final class PeVertCS
{
    /**
     * Placeholder for parsing a vertical coordinate system from its well known text format.
     *
     * @return Always null.
     * @throws PeProjectionException Declared only; never thrown.
     */
    public static PeVertCS fromString( String string )
            throws PeProjectionException
    {
        // Returns null for any input, so callers must treat null as the only outcome.
        return null;
    }

    /**
    * Placeholder for the well known text format of the vertical coordinate system.
    *
    * @return Always null.
    */
    public String toString()
    {
        // Returns null instead of text; concatenation prints "null".
        return null;
    }
}
