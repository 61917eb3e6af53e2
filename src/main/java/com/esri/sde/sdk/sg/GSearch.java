package com.esri.sde.sdk.sg;

class GSearch
{
	/* for SeSearchFlags */
	/* These are flags, not byte values */
	static final byte SE_CBM_FULL_RELATE =  (byte) 2;
	/**
	 * These are combined as bit flags.
	 */
	static final byte SE_CBM_ORIGINAL    =  (byte) 1;
}
