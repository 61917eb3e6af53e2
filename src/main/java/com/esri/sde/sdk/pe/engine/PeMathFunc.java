package com.esri.sde.sdk.pe.engine;

/**
 * A function of one variable with constants, for root finding (PeMath.zeroin).
 */
interface PeMathFunc
{
	/**
	 * consts holds fixed values, so the root finder varies only x.
	 */
	double fun(double x, double[] consts);
}
