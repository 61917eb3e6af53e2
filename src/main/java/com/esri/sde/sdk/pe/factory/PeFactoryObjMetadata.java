/*
 * Holds a factory object's metadata record: an area code with its extent, a prime meridian, a
 * factor and an accuracy, all starting at zero.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_METADATA type factory object.
 *
 */
final class PeFactoryObjMetadata extends PeFactoryObj {
	
	int mAreacode;
	double mSlat; 
	double mNlat;
	double mLlon;
	double mRlon;
	double mPrimem; 
	double mFactor; 
	double mAccuracy;
	
	PeFactoryObjMetadata() {
		super();
		mHdr = new PeHeader(16777216);
		mAreacode = 0;
		mSlat = 0.0;
		mNlat = 0.0;
		mLlon = 0.0;
		mRlon = 0.0;
		mPrimem = 0.0;
		mFactor = 0.0;
		mAccuracy = 0.0;
	}

}
