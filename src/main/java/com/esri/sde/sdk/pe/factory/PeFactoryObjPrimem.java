package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_PRIMEM type factory object.
 *
 */
final class PeFactoryObjPrimem extends PeFactoryObj {

	double mLongitude;
	
	PeFactoryObjPrimem() {
		super();
		// Prime meridians use type code 1024, resolved through the database.
		mHdr = new PeHeader(1024);
		mLongitude = 0.0;
	}
	
}
