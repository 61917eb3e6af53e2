package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * Internal factory object to hold datum specific data. 
 *
 */
final class PeFactoryObjDatum extends PeFactoryObj {
	 
	int mMacroSpheroid;
	
	/**
	 * Default Constructor instantiates a PeHeader object of the datum type
	 */
	PeFactoryObjDatum() {
		super();
		// Datums use type code 32, searched first for the combined type 96.
		mHdr = new PeHeader(32);
		// Zero means no spheroid is referenced yet.
		mMacroSpheroid = 0;
	}

}
