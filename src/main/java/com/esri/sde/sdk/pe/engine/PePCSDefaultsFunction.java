package com.esri.sde.sdk.pe.engine;

/**
 * Fills the default parameters of a projection and returns how many were filled.
 */
interface PePCSDefaultsFunction
{
	/**
	 * Fills params in place; the result counts the defaults set.
	 */
	int func(PeParameter[] params);
}
