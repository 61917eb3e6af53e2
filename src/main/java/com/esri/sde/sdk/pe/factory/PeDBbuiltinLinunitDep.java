package com.esri.sde.sdk.pe.factory;

/**
 * Placeholder class for deprecation info of built-in linear unit objects.
 */
final class PeDBbuiltinLinunitDep
{
	/**
	 * A null list means no linear unit has a deprecation status, so every one reports GENUINE.
	 */
	static private int[][] list = null;
	/**
	 * Returns null as is; callers must check for it.
	 */
	static int[][] getList() { return list; }
}
