package com.esri.sde.sdk.pe.engine;

/**
 * Supplies the default array of a horizontal transformation method.
 */
interface PeHTMethodArrayFunction
{
	/**
	 * Takes no input, so the array depends on the method alone.
	 */
	PeArray func();
}
