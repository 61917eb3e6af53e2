/*
 * Mutable holder for one double, zero unless constructed with a value.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeDouble
{
	public double val;

	public PeDouble ()
	{
		this.val = 0.0;
	}
	public PeDouble (double val)
	{
		this.val = val;
	}
}
