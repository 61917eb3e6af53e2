/*
 * Holds a geographic transformation record: a type-128 header, integer references to two
 * coordinate systems and a method, a dataset name, and parameter slots.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_GEOGTRAN type factory object.
 *
 */
final class PeFactoryObjGeogtran extends PeFactoryObj {
	
	int mMacroGeogcs1;
	int mMacroGeogcs2;
	int mMacroMethod;
	String mDataset;
	PeFactoryObjParameter[] mParams;
	
	PeFactoryObjGeogtran() {
		super();
		this.mHdr = new PeHeader(128);
		this.mMacroGeogcs1 = 0;
		this.mMacroGeogcs2 = 0;
		this.mMacroMethod = 0;
		this.mDataset = null;
		// Sixteen slots, all starting null.
		this.mParams = new PeFactoryObjParameter[16];
		for (int i = 0; i < 16; i++)
			this.mParams[i] = null;
	
	}


}
