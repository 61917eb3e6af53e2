/*
 * Package-level double constants for pi and its multiples, written with more digits than a double
 * keeps.
 */
package com.esri.sde.sdk.pe.engine;

/**
 * Multiples of pi.
 */
final class PeMathConstants
{
	static final double PE_PI =					3.1415926535897932385;
	static final double PE_HALF_PI =			1.5707963267948966192;
	static final double PE_ONEANDONEHALF_PI =	4.7123889803846898577;
	static final double PE_TWO_PI =				6.2831853071795864769;
}
