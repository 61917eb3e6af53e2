package com.esri.sde.sdk.pe.engine;

/**
 * Returns the horizon (valid area) of a projection.
 */
interface PeHorizonFunction
{
	/**
	 * Takes the ellipsoid and projection parameters; there is no other input.
	 */
	PeHorizon[] func(double[] ellipsoid, double[] params);
}
