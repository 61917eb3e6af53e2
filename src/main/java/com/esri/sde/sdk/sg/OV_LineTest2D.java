/*
 * Adapts LOverlay.ov_linetest2D to UserTest and returns its result unchanged.
 */
package com.esri.sde.sdk.sg;

class OV_LineTest2D implements UserTest {
	public int usertest( SE_COMPLINE obj )
	{
      return( LOverlay.ov_linetest2D(obj) );
	}

}
