package com.esri.sde.sdk.sg;

/**
 * <P>Represents an orientation.</P>
 * @see SgShape.SgShape(SgSpatialRef,SgPoint)
 * @see SgShape.SgShape(SgSpatialRef,SgRect)
 * @see SgShape.SgShape(SgSpatialRef,SgPoint,SgDistance,SgRadiusFlag)
 */
public class SgRotationType 
{
    /* 
     * The rotation value.
     */
    int val;

    /**
     * Constructor function.
     *
     * @param rotation A rotation value, in degrees or system 
     *    units, of the X axis from the Y axis.
     *    
     * @see     SgCoordRef.setCoordSys(SgCoordSys)
     */
    public SgRotationType(int rotation)
    {
        // The value is stored unchecked; nothing here limits its range or sets its units.
        val = rotation;
    }

    /**
     * Sets a rotation value.
     *
     * @param rotation A rotation value, in degrees or system 
     *    units
     *    of the X axis from the Y axis.
     * @see     SgCoordRef.setCoordSys(SgCoordSys)
     */
    public void set(int rotation)
    {
    	val = rotation;
    }
}
