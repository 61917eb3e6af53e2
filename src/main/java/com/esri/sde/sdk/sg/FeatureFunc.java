/*
 * Single-method callback that receives a caller-supplied argument and one shape, returning
 * nothing.
 */
package com.esri.sde.sdk.sg;

interface FeatureFunc
{
	void func(UserArgument arg, SgShape feature);
}
