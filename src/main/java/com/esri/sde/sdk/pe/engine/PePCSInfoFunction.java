package com.esri.sde.sdk.pe.engine;

/**
 * Fills a PePCSInfo with cartographic data about a projected coordinate system.
 */
interface PePCSInfoFunction
{
	/**
	 * Results go into info in place rather than a returned object.
	 */
	int func(PePCSInfo info, PeProjcs projcs, double[] ellipsoid, double unitFactor, double[] params);
}
