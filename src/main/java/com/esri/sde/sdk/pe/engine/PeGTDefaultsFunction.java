package com.esri.sde.sdk.pe.engine;

/**
 * Fills the default parameters of a geographic transformation method and returns how many were filled.
 */
interface PeGTDefaultsFunction
{
	/**
	 * Writes defaults into params in place; the return is the count filled.
	 */
	int func(PeParameter[] params);
}
