package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

final class PeDBbuiltinMDAentryCompare implements Comparator<PeDBbuiltinMDAentry> {
	@Override
	public int compare(PeDBbuiltinMDAentry lhs, PeDBbuiltinMDAentry rhs) {
		// Orders entries by ascending factory code, as the binary search in find requires.
		return lhs.mFactorycode - rhs.mFactorycode;
	}
} /* this is the end of the PeDBbuiltinMDAentryCompare class */
