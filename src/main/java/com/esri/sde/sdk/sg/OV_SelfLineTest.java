package com.esri.sde.sdk.sg;

/**
 * UserTest adapter that hands the SE_COMPLINE straight to Overlay.ov_selflinetest and returns its
 * result.
 */
class OV_SelfLineTest implements UserTest {

	public int usertest(SE_COMPLINE userdata) // pointer to user data passed
												// to op_test
	{
		return Overlay.ov_selflinetest(userdata);
	}
}
