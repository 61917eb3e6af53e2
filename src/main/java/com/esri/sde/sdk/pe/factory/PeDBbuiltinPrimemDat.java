package com.esri.sde.sdk.pe.factory;

/**
 * This class holds the list of meridians in the builtin master database.
 */

final class PeDBbuiltinPrimemDat {

	/*************************************************************************************/
	/******* Builtin primary meridians table ******************************************/
	/*************************************************************************************/
	static PeDBbuiltinPrimem list[] = new PeDBbuiltinPrimem[]{
			/* (8901) */ new PeDBbuiltinPrimem(8901, "Greenwich", 0.0),
			/* (8902) */ new PeDBbuiltinPrimem(8902, "Lisbon", -9.131906111111112),
			/* (8903) */ new PeDBbuiltinPrimem(8903, "Paris", 2.337229166666667),
			/* (8904) */ new PeDBbuiltinPrimem(8904, "Bogota", -74.08091666666667),
			/* (8905) */ new PeDBbuiltinPrimem(8905, "Madrid", -3.687938888888889),
			/* (8906) */ new PeDBbuiltinPrimem(8906, "Rome", 12.45233333333333),
			/* (8907) */ new PeDBbuiltinPrimem(8907, "Bern", 7.439583333333333),
			/* (8908) */ new PeDBbuiltinPrimem(8908, "Jakarta", 106.8077194444444),
			/* (8909) */ new PeDBbuiltinPrimem(8909, "Ferro", -17.66666666666667),
			/* (8910) */ new PeDBbuiltinPrimem(8910, "Brussels", 4.367975),
			/* (8911) */ new PeDBbuiltinPrimem(8911, "Stockholm", 18.05827777777778),
			/* (8912) */ new PeDBbuiltinPrimem(8912, "Athens", 23.7163375),
			/* (8913) */ new PeDBbuiltinPrimem(8913, "Oslo", 10.72291666666667),
	};

	//! Gets the list of primary meridians.
	static PeDBbuiltinPrimem[] getList() {
		// Returns the shared array itself, so changing its elements changes the lookups. The
		// entries must stay sorted by ascending code, 8901 through 8913 with no gaps, because
		// find(int) uses a range check and a binary search.
		return list;
	}

} /* this is the end of the PeDBbuiltinPrimemDat class */
