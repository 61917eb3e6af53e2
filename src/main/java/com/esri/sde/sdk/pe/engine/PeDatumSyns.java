package com.esri.sde.sdk.pe.engine;

/**
 * Lookup table for Datum synonyms.
 */

final class PeDatumSyns
{
	private static String[][] list = null;
	/** Return synonyms list. */
	static String[][] getList ()
	{
		// The list is never filled here, so synonym lookups receive null.
		return list;
	}
}
