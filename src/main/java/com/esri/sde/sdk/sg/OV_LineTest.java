/*
 * Adapts Overlay.ov_linetest to UserTest and returns its result unchanged.
 */
package com.esri.sde.sdk.sg;

class OV_LineTest implements UserTest {
	public int usertest( SE_COMPLINE obj )
	{
      return( Overlay.ov_linetest(obj) );
	}
}
