/*
 * Callback receiving a user argument object, a point array and count np.
 */
package com.esri.sde.sdk.sg;

interface UserFunc
{
	void func(Object userArg, SgIntPointArray p, int np);
}
