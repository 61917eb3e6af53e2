package com.esri.sde.sdk.pe.factory;

/**
 * Its getList result is null, so callers must handle a null table.
 */
final class PeDBbuiltinMethodDef {
	//! The list .
	private static PeFactoryDefstringEntry[][] list = null;

	/**
	 * Gets the list.
	 *
	 * @return The list.
	 */

	static PeFactoryDefstringEntry[][] getList() {
		// Returns null; nothing in this class assigns the list.
		return list;
	}

} /* this is the end of the PeDBbuiltinMethodDef class */
