/*
 * Holds a vertical transformation record: a type-524288 header, integer references to a coordinate
 * system, two vertical coordinate systems and a method, a dataset, and parameter slots.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_VERTTRAN type factory object.
 *
 */
final class PeFactoryObjVerttran extends PeFactoryObj {
	
	int mMacroCoordsys;
	int mMacroVertcs1;
	int mMacroVertcs2;
	int mMacroVTMethod;
	String mDataset;
	PeFactoryObjParameter[] mParams;
	
	PeFactoryObjVerttran() {
		super();
		mHdr = new PeHeader(524288);
		mMacroCoordsys = 0;
		mMacroVertcs1 = 0; 
		mMacroVertcs2 = 0;
		mMacroVTMethod= 0;
		mDataset = null; 
		// Sixteen slots, all starting null.
		mParams = new PeFactoryObjParameter[16];
		for (int i = 0; i < 16; i++)
			mParams[i] = null;		
	}
	
}
