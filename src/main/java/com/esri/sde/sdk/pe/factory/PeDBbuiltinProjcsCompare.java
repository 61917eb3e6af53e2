package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinProjcsCompare implements Comparator<PeDBbuiltinProjcs> {
	@Override
	public int compare(PeDBbuiltinProjcs lhs, PeDBbuiltinProjcs rhs) {
		// Orders rows by ascending mCode, the order that each inner projected coordinate system
		// table must keep for the binary search.
		return lhs.mCode - rhs.mCode;
	}
} /* this is the end of the PeDBbuiltinProjcsCompare class */
