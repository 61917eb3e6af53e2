package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_SPHEROID type factory object.
 *
 */
final class PeFactoryObjSpheroid extends PeFactoryObj {
	
	double mAxis;
	double mFlattening; 
	
	PeFactoryObjSpheroid() {
		super();
		mHdr = new PeHeader(2048);
		mAxis = 0.0;
		mFlattening = 0.0;
	}

}
