package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_GEOXYZCS type factory object.
 *
 */
final class PeFactoryObjGeoxyzcs extends PeFactoryObj {

	int mMacroGeogcs;
	int mMacroLinunit;
	
	
	PeFactoryObjGeoxyzcs() {
		super();
		// Type code 4 is a single database-backed type in find.
		mHdr = new PeHeader(4);
		mMacroGeogcs = 0;
		mMacroLinunit = 0;
	}
}
