package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_LINUNIT type factory object.
 *
 */
final class PeFactoryObjLinunit extends PeFactoryObj {


	String mAbbr;
	String mDisplay;
	String mPlural;
	double mFactor;

	PeFactoryObjLinunit() {
		super();
		// Linear units use type code 256, searched after angular units for type 768.
		mHdr = new PeHeader(256);
		mFactor = 0.0;
	}
	
}
