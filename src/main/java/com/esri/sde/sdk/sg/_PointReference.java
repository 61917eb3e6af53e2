package com.esri.sde.sdk.sg;

////////////////////////////////////////////////////////////////////////////
//
// Internal class used to keep track of vertices.
//
////////////////////////////////////////////////////////////////////////////
class _PointReference
{
	
	/**
	 * Holds integer coordinates.
	 */
	SgSimpleIntPoint Point = null;								//Simple Point to store values, alternative to heavyweight SgPoint
	/**
	 * Packs position and status flags into one int, so read and write it bitwise.
	 */
	int PointPosition;											//Bitmask for Point Position [Out/In] and Point status[Initialed, used, etc]
	
}
