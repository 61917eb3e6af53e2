package com.esri.sde.sdk.pe.factory;

/**
 * Placeholder class for deprecation info of built-in angular unit objects.
 */
final class PeDBbuiltinAngunitDep
{
	/**
	 * A null list means no angular unit has a deprecation status, so every one reports GENUINE.
	 */
	static private int[][] list = null;
	static int[][] getList() { return list; }
}
