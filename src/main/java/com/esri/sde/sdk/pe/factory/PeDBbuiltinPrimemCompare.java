package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinPrimemCompare implements Comparator<PeDBbuiltinPrimem> {
	@Override
	public int compare(PeDBbuiltinPrimem lhs, PeDBbuiltinPrimem rhs) {
		// Orders by ascending mCode, matching the order of the builtin meridian table.
		return lhs.mCode - rhs.mCode;
	}
} /* this is the end of the PeDBbuiltinPrimemCompare class */
