package com.esri.sde.sdk.pe.engine;

/**
 * A mutable boolean holder for values passed back through arguments.
 */
public final class PeBoolean
{
	/**
	 * Public so a callee can set it and the caller read it back.
	 */
	public boolean val;

	public PeBoolean ()
	{
		this.val = false;
	}
	public PeBoolean (boolean val)
	{
		this.val = val;
	}
}
