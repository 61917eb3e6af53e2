package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_HVCOORDSYS type factory object.
 *
 */
final class PeFactoryObjHVCoordsys extends PeFactoryObj {
	
	int mMacroCoordsys;
	int mMacroVertcs;
	
	PeFactoryObjHVCoordsys() {
		super();
		// Type code 16 is a single database-backed type in find.
		mHdr = new PeHeader(16);
		mMacroCoordsys = 0;
		mMacroVertcs = 0;		
	}
	
	
}
