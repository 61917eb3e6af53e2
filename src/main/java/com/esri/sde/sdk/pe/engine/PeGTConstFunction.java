package com.esri.sde.sdk.pe.engine;

/**
 * Supplies the constants for a geographic transformation method given its dataset name.
 */
interface PeGTConstFunction
{
	/**
	 * Constants are chosen by dataset name, not by numeric parameters.
	 */
	PeConstants func(String datasetName);
}
