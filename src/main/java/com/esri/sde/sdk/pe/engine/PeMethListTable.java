/*
 * Fixed table of eleven method entries, each the static vector of a method class. The array order
 * sets the indices that PeMethList.getCode(int) and getName(int) use.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMethListTable {
	static PeMethListEntry[] mList = {
		PeMthLongitudeRotation.vector, 
		PeMthGeocentricTranslation.vector,
		PeMthMolodensky.vector, 
		PeMthMolodenskyAbridged.vector, 
		PeMthPositionVector.vector,
		PeMthCoordinateFrame.vector, 
		PeMthGeographic2DOffset.vector, 
		PeMthMolodenskyBadekas.vector,
		PeMthNull.vector,
		PeMthUnitChange.vector, 
		PeMthBursaWolf.vector
	};
}
