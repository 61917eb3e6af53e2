package com.esri.sde.sdk.pe.factory;

/**
 * Built-in definitions of linear units.
 */
final class PeDBbuiltinLinunitDat
{

	/**
	 * Entries must stay in ascending code order for binary search. Each factor is metres per unit.
	 */
	static PeDBbuiltinLinunit[] list = 
	{ 
			new PeDBbuiltinLinunit(9001,  "Meter",               "Meter",            "Meters",            "m",       1.0)
	};
	
	/**
	 * Returns the array itself. count() reads it without a null check, so it must stay non-null.
	 */
	static PeDBbuiltinLinunit[] getList() { return list; }

}
