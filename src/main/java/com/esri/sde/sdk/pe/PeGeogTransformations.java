package com.esri.sde.sdk.pe;

/**
 * Placeholder for the geographic transformations type of the Projection Engine.
 * It offers no way to create or query geographic transformations.
 * <p>
 */
public final class PeGeogTransformations
{
    /**
     * Placeholder for parsing geographic transformations from their well known text format.
     *
     * @return Always null.
     * @throws PeProjectionException Declared only; never thrown.
     */
    public static PeGeogTransformations fromString( String string )
            throws PeProjectionException
    {
        // Returns null for any input; callers cannot tell a parse failure from a valid but empty
        // result.
        return null;
    }

    /**
    * Placeholder for the well known text format of the geographic transformations.
    *
    * @return Always null.
    */
    public String toString()
    {
        // Returns null instead of text, so callers must not dereference the result.
        return null;
    }
}
