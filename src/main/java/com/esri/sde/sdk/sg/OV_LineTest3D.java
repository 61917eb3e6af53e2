/*
 * Adapts LOverlay.ov_linetest3D to UserTest and returns its result unchanged.
 */
package com.esri.sde.sdk.sg;

class OV_LineTest3D implements UserTest {
	public int usertest( SE_COMPLINE obj )
	{
      return( LOverlay.ov_linetest3D(obj) );
	}
}
