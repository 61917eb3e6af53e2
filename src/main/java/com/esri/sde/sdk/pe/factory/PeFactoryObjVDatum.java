package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * PeFactoryObj derived class to hold the PE_VDATUM type factory object.
 *
 */
final class PeFactoryObjVDatum extends PeFactoryObj {
	
	PeFactoryObjVDatum() {
		super();
		mHdr = new PeHeader(64);
	}

	
}
