package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_ANGUNIT type factory object.
 *
 */
final class PeFactoryObjAngunit extends PeFactoryObj {
	
	String mAbbr;
	String mDisplay;
	String mPlural;
	double mFactor;
	
	PeFactoryObjAngunit() {
		super();
		// Angular units use type code 512, the same bit find searches for angular units.
		mHdr = new PeHeader(512);
		// A factor of 0.0 marks the unit as not yet filled in.
		mFactor = 0.0;
	}
	
}
