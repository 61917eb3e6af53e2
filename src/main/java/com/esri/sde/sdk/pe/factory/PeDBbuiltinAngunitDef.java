package com.esri.sde.sdk.pe.factory;

/**
 * Placeholder class for default definitions of built-in angular unit objects.
 */
final class PeDBbuiltinAngunitDef
{
	/**
	 * A null list means no default definitions are provided for angular units.
	 */
	static private PeFactoryDefstringEntry[][] list = null;
	static PeFactoryDefstringEntry[][] getList() { return list; }
}
