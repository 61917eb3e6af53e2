package com.esri.sde.sdk.pe.engine;

/**
 * A projection's forward or inverse function: transforms npt points of pxyz in place
 * and returns the number of points transformed.
 */
interface PeProjectionFunction
{
	/**
	 * pxyz must hold at least npt points; the results overwrite the inputs.
	 */
	int func(double[] ellipsoid, double[] params, int npt, double[][] pxyz, int[] constIvals, double[] constDvals);
}
