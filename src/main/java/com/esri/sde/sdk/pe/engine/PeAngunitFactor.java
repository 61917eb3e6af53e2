/*
 * Radians per unit for each supported angular unit; multiplying a value by its factor converts it
 * to radians.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeAngunitFactor
{
    // Conversion factor to radians unit.
    public static final double PE_U_DEGREE_FACTOR          = 0.017453292519943295;
    /**
     * Grad and gon share the value pi/200, so both convert identically; degree is pi/180.
     */
    public static final double PE_U_GRAD_FACTOR            = 0.015707963267948967;
    public static final double PE_U_GON_FACTOR             = 0.015707963267948967;
    public static final double PE_U_MICRORADIAN_FACTOR     = 1e-06;
    public static final double PE_U_MINUTE_FACTOR          = 0.0002908882086657216;
    public static final double PE_U_MINUTE_CENTESIMAL_FACTOR = 0.00015707963267948965;
    public static final double PE_U_MIL_6400_FACTOR        = 0.0009817477042468104;
    public static final double PE_U_RADIAN_FACTOR          = 1.0;
    public static final double PE_U_SECOND_FACTOR          = 4.84813681109536e-06;
    public static final double PE_U_SECOND_CENTESIMAL_FACTOR = 1.5707963267948967e-06;
}
