package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_GEOGCS type factory object.
 * 
 */
final class PeFactoryObjGeogcs extends PeFactoryObj {
	
	int mMacroDatum;
	int mMacroPrimem;
	int mMacroAngunit;	
	
	PeFactoryObjGeogcs() {
		super();
		// Geographic systems use type code 1, searched before projected systems for type 3.
		mHdr = new PeHeader(1);
		mMacroDatum = 0;
		mMacroPrimem = 0;
		mMacroAngunit = 0;
	}
	
}
