package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_VERTCS type factory object.
 *
 */
final class PeFactoryObjVertcs extends PeFactoryObj {

	int mMacroHVDatum;
	int mMacroLinunit;
	PeFactoryObjParameter[] mParams;

	PeFactoryObjVertcs() {
		super();

		// Type code 8 is a single database-backed type in find.
		mHdr = new PeHeader(8);
		mMacroHVDatum = 0; 
		mMacroLinunit  = 0;
		// Holds at most 16 parameters; unused slots stay null.
		mParams = new PeFactoryObjParameter[16];
		for (int i = 0; i < 16; i++)
			mParams[i] = null;
	}
	
	
	
}
