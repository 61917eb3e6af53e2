package com.esri.sde.sdk.pe.engine;

/**
 * A mutable int holder for values passed back through arguments.
 */
public final class PeInteger
{
	/**
	 * Public so a callee can store a result the caller reads back.
	 */
	public int val;

	public PeInteger ()
	{
		this.val = 0;
	}
	public PeInteger (int val)
	{
		this.val = val;
	}
}
