/*
 * Holds a projected coordinate system record: a type-2 header, integer references to a geographic
 * coordinate system, a projection and a linear unit, and parameter slots.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_PROJCS type factory object.
 *
 */
final class PeFactoryObjProjcs extends PeFactoryObj {
	
	int mMacroGeogcs;
	int mMacroProjection;
	int mMacroLinunit;
	PeFactoryObjParameter[] mParams;
	
	PeFactoryObjProjcs() {
		super();
		this.mHdr = new PeHeader(2);
		this.mMacroGeogcs = 0;
		this.mMacroProjection = 0;
		this.mMacroLinunit = 0;
		// Sixteen slots, all starting null.
		this.mParams = new PeFactoryObjParameter[16];
		for (int i = 0; i < 16; i++)
			this.mParams[i] = null;		
	}


	
}
