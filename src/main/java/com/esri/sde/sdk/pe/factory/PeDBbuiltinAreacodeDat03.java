package com.esri.sde.sdk.pe.factory;

// Third part of the built-in area code table: (name, code, south, north, west, east latitude/longitude).
class PeDBbuiltinAreacodeDat03
{
	
	  /**
	   * The name may be null; the code and bounds are still given.
	   */
	  static PeDBbuiltinAreacode[] list = {
		new PeDBbuiltinAreacode(null, 2070, 0.0, 84.0, 30.0, 36.0),
	  };
}
