package com.esri.sde.sdk.pe.factory;

/**
 * Placeholder class for default definitions of built-in linear unit objects.
 */
final class PeDBbuiltinLinunitDef
{
	/**
	 * A null list means no default definitions are provided for linear units.
	 */
	static private PeFactoryDefstringEntry[][] list = null;
	/**
	 * Returns null as is; callers must check for it.
	 */
	static PeFactoryDefstringEntry[][] getList() { return list; }
}
