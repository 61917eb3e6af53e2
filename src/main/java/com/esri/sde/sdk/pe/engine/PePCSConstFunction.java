package com.esri.sde.sdk.pe.engine;

/**
 * Computes the constants a projection needs from its ellipsoid and parameters.
 */
interface PePCSConstFunction
{
	/**
	 * Constants are derived only from the ellipsoid and params passed.
	 */
	PeConstants func(double[] ellipsoid, double[] params);
}
