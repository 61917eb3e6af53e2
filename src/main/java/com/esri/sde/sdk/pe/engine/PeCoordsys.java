package com.esri.sde.sdk.pe.engine;

/**
 * Base class for coordinate systems.
 * <p>
 * This abstract class provides the base class for coordinate systems used in PE.
 * Coordinate systems define the rules for transforming between real-world features
 * and coordinate points represented as real numbers.
 *
 */

public abstract class PeCoordsys extends PeObject
{
	/** Return object metadata. */
	public abstract PeMetadata getMetadata ();
	/** Determine if this object is equivilent to another object. */
	public boolean isEqual (PeCoordsys coord)
	{
		// Only the pairs projected/projected and geographic/geographic are compared; mixed kinds,
		// a null argument or any other subclass give false.
		if ((this instanceof PeProjcs) && (coord instanceof PeProjcs))
		{
			return ((PeProjcs)this).isEqual ((PeProjcs)coord);
		}
		else if ((this instanceof PeGeogcs) && (coord instanceof PeGeogcs))
		{
			return ((PeGeogcs)this).isEqual ((PeGeogcs)coord);
		}
		return false;
	}
	/** Set object metadata. */
	public abstract void setMetadata (PeMetadata meta);
	/** Initialize object from string description. */
	public static PeCoordsys fromString (String desc) throws PeProjectionException
	{
		PeCoordsys coord = null;
		if (desc == null)
		{
			throw new PeProjectionException ("PeCoordsys.fromString()", 456);
		}
		// The prefix test decides which parser gets the whole string; anything that matches
		// neither name is rejected rather than guessed.
		if (PeString.equalsLen2 (desc, PeDefs.PE_NAME_PROJCS))
		{
			coord = PeProjcs.fromString (desc);
		}
		else if (PeString.equalsLen2 (desc, PeDefs.PE_NAME_GEOGCS))
		{
			coord = PeGeogcs.fromString (desc);
		}
		else
		{
			throw new PeProjectionException ("PeCoordsys.fromString()", 426);
		}
		return coord;
	}
}
