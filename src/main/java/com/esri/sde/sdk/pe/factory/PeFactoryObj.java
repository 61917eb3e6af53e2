package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHeader;

/**
 * Parent class of the factory objects to handle their common Factory functionality.
 * 
 */
class PeFactoryObj {

	/**
	 * Set by the typed constructor or by each subclass constructor; the no-argument constructor
	 * leaves it null until a subclass assigns it.
	 */
	PeHeader mHdr;
	
	/**
	 *  default constructor. 
	 */
	PeFactoryObj() {}
	
	/**
	 * @param d type of factory object to instantiate.
   	 */
	PeFactoryObj(int d) {
		// The header carries the factory type code passed in.
		this.mHdr = new PeHeader(d);
	}
	
}
