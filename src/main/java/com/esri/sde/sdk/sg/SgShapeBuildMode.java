package com.esri.sde.sdk.sg;

/**
 * <P>Represents how a shape should be constructed by the underlying geometry 
 * engine.</P>
 */
public final class SgShapeBuildMode
{
    /* 
     * The building mode of the shape.
     */
	int val;
    public SgShapeBuildMode(int buildmode)
    {
    	// The value is stored unchecked.
    	val = buildmode;
    }
}
