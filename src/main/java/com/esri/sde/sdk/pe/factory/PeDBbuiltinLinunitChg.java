package com.esri.sde.sdk.pe.factory;

/**
 * Placeholder class for codechanges of built-in linear unit objects.
 */
final class PeDBbuiltinLinunitChg
{
	/**
	 * A null list makes code-change lookups return 0 and queryCodechange return -1.
	 */
	static private int[][] list = null;
	/**
	 * Returns null, not an empty array; callers must check for it.
	 */
	static int[][] getList() { return list; }
}
