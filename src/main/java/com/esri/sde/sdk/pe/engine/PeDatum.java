package com.esri.sde.sdk.pe.engine;

/**
 * Geographic datum.
 * <p>
 * This class defines the geographic datum measured from an ellipsoid model of the earth.
 * See {@link PeSpheroid} for information on ellipsoidal models of the world.
 */

public final class PeDatum extends PeHVDatum
{
	/** Header object */
	private PeHeader mHdr;

	/** Optional formal reference */
	private PeAuthority mAuthority;

	/** Reference spheroid */
	private PeSpheroid mSpheroid;

	/** Create an empty geographic datum. */
	PeDatum ()
	{
		init ();
	}

	/**
	 * Create a named datum from a string name and ellipsoidal reference.
	 * @param name datum name.
	 * @param spheroid reference spheroid.
	 */
	public PeDatum (String name, PeSpheroid spheroid) throws PeProjectionException
	{
		// The name length limit is checked before the synonym lookup, so an over-long alias is
		// rejected even if it would map to a short name.
		if ((name != null) && (name.length () >= PeDefs.PE_NAME_MAX))
		{
			throw new PeProjectionException ("PeDatum()", 354, name);
		}
		if (spheroid == null)
		{
			throw new PeProjectionException ("PeDatum()", 327);
		}
		init ();
		// The stored name is the synonym-resolved form, so two datums given different aliases of
		// one name compare equal.
		mHdr.setName (PeSynonym.lookup (name, PeDatumSyns.getList ()));
		mHdr.setStatus (PeDefs.PE_STATUS_NEW);
		mAuthority = null;
		mSpheroid = spheroid;
	}

	/**
	 * Create a datum from a human-readable description string.
	 * @param description human-readable description string.
	 */
	public static PeDatum fromString (String description) throws PeProjectionException
	{
		PeTokenList description_parse = null;
		PeDatum datumObj = null;

		if (description == null)
		{
			throw new PeProjectionException ("PeDatum.fromString()", 456);
		}
		description_parse = new PeTokenList ();
		// A string that fails to parse gives null instead of an exception.
		if (description_parse.parse (description, PeDefs.PE_NAME_DATUM) == 0)
		{
			datumObj = new PeDatum ();
			datumObj.parse (description_parse, 0);
			description_parse.Delete ();
		}
		return datumObj;
	}
	/** Initializer. */
	private void init ()
	{
		mHdr = new PeHeader (PeDefs.PE_TYPE_DATUM);
		mAuthority = null;
		mSpheroid = null;
	}
	/** Delete the object. */
	public void Delete ()
	{
		mHdr.Delete ();
		mHdr = null;
		if (mAuthority != null)
			mAuthority.Delete ();
		mAuthority = null;
		if (mSpheroid != null)
			mSpheroid.Delete ();
		mSpheroid = null;
	}
	/** Clone this object. */
	public PeObject clone ()
	{
		PeDatum datumObj;
		datumObj = new PeDatum ();
		datumObj.mHdr = this.mHdr.clone ();
		datumObj.mAuthority = (this.mAuthority == null) ? null : (PeAuthority)this.mAuthority.clone ();
		// The spheroid is cloned without a null check, because every constructed or parsed datum
		// holds one.
		datumObj.mSpheroid = (PeSpheroid)this.mSpheroid.clone ();
		return datumObj;
	}
	/**
	 * Return object authority.
	 */
	public PeAuthority getAuth ()
	{
		int code;
		if (mAuthority != null)
		{
			return mAuthority;
		}
		else
		{
			code = mHdr.getCode ();
			// An authority object is built lazily from the header code and cached, so later calls
			// return the same object.
			if (code > 0)
			{
				try
				{
					mAuthority = new PeAuthority (mHdr);
					return mAuthority;
				}
				catch (PeProjectionException e)
				{
					mAuthority = null;
					return null;
				}
			}
			else
			{
				return null;
			}
		}
	}
	/**
	 * Return object name.
	 */
	public String getName ()
	{
		return mHdr.getName ();
	}
	/** Return spheroid attribute. */
	public PeSpheroid getSpheroid ()
	{
		return mSpheroid;
	}
	/** Return object type. */
	public int getType ()
	{
		return mHdr.getType ();
	}
	/** Return object status. */
	public int getStatus ()
	{
		return mHdr.getStatus ();
	}
	/** Return object identifier code. */
	public int getCode ()
	{
		return mHdr.getCode ();
	}
	/** Determine if this object is equivilent to another object. */
	public boolean isEqual (PeObject objectLike)
	{
		if ((objectLike != null) && (objectLike instanceof PeDatum))
		{
			return isEqual ((PeDatum)objectLike);
		}
		return false;
	}
	/** Determine if this object is equivilent to a Height/Vertical datum. */
	public boolean isEqual (PeHVDatum objectLike)
	{
		if ((objectLike != null) && (objectLike instanceof PeDatum))
		{
			return this.isEqual (((PeDatum)objectLike));
		}
		return false;
	}
	/** Determine if this object is equivilent to another object. */
	public boolean isEqual (PeDatum objectLike)
	{
		String objectName;
		boolean isEqual = false;
		if (objectLike != null)
		{
			objectName = getName ();
			if (PeString.equals (objectName, objectLike.getName ()))
			{
				// Equal names alone are not enough; the spheroids must match too.
				isEqual = this.mSpheroid.isEqual (objectLike.mSpheroid);
			}
		}
		return isEqual;
	}
	/** Parse this object from a parsed string description. */
	int parse (PeTokenList description_parse, int first_pos) throws PeProjectionException
	{
		String name;
		int index;
		int level;
		int level_to;
		int next_pos;
		String str;
		boolean have_spheroid;
		boolean have_authority;
		PeAuthority authorityObj;
		PeSpheroid spheroidObj;

		authorityObj = null;
		spheroidObj = null;
		// first_pos must index a token; the element spans every following token at a deeper level,
		// and level_to ends up just past it.
		if (first_pos >= description_parse.getSize ())
		{
			throw new PeProjectionException ("PeDatum.parse()", 462,
				PeConvert.itoa (first_pos));
		}
		level = description_parse.getLevel (first_pos);
		level_to = first_pos + 1;
		while ((level_to < description_parse.getSize ()) &&
			(description_parse.getLevel (level_to) > level))
		{
			level_to ++;
		}
		// The element needs at least its keyword and a name token.
		if (level_to - first_pos < 2)
		{
			throw new PeProjectionException ("PeDatum.parse()", 459);
		}
		if (!PeString.equals (description_parse.getString (first_pos), PeDefs.PE_NAME_DATUM))
		{
			throw new PeProjectionException ("PeDatum.parse()", 466,
				PeDefs.PE_NAME_DATUM);
		}
		else
		{
			next_pos = first_pos + 1;
			// The name must be a direct child of the keyword, not nested deeper.
			if (description_parse.getLevel (next_pos) > level + 1)
			{
				throw new PeProjectionException ("PeDatum.parse()", 465);
			}
			name = description_parse.getString (next_pos);
			next_pos ++;
			have_spheroid = false;
			have_authority = false;
			while (next_pos < level_to)
			{
				// A token at or above the datum's own level inside the span means the token levels
				// are inconsistent.
				if (description_parse.getLevel (next_pos) < level + 1)
				{
					throw new PeProjectionException ("PeDatum.parse()", 460);
				}
				str = description_parse.getString (next_pos);
				if (PeString.equals (str, PeDefs.PE_NAME_AUTHORITY))
				{
					// Authority and spheroid may each appear once; a second copy is an error
					// rather than an overwrite.
					if (have_authority)
					{
						throw new PeProjectionException ("PeDatum.parse()", 403);
					}
					have_authority = true;
					authorityObj = new PeAuthority ();
					next_pos = authorityObj.parse (description_parse, next_pos);
				}
				else if (PeString.equals (str, PeDefs.PE_NAME_SPHEROID) ||
						 PeString.equals (str, "ELLIPSOID"))
				{
					if (have_spheroid)
					{
						throw new PeProjectionException ("PeDatum.parse()", 415);
					}
					have_spheroid = true;
					spheroidObj = new PeSpheroid ();
					next_pos = spheroidObj.parse (description_parse, next_pos);
				}
				else
				{
					// Skip an unrecognized element together with its children
					index = next_pos + 1;
					while ((index < level_to) &&
						(description_parse.getLevel (index) > description_parse.getLevel (next_pos)))
					{
						index ++;
					}
					next_pos = index;
				}
			}
			// A datum without a spheroid is rejected, which keeps clone, isEqual and toString free
			// of null checks on it.
			if (!have_spheroid)
			{
				throw new PeProjectionException ("PeDatum.parse()", 442);
			}
			// The fields are set only after the whole element parsed, so a thrown error leaves
			// this object unchanged.
			this.mHdr.setName (PeSynonym.lookup (name, PeDatumSyns.getList ()));
			this.mHdr.setStatus (PeDefs.PE_STATUS_STRING);
			this.mAuthority = authorityObj;
			this.mSpheroid = spheroidObj;
		}
		return level_to;
	}
	/** Set object authority. */
	public void setAuth (PeAuthority authority)
	{
		// The old authority is deleted first; the caller hands ownership of the new one to this
		// datum.
		if (mAuthority != null)
			mAuthority.Delete ();
		mAuthority = authority;
	}
	/** Set object identifier code. */
	public void setCode (int code, String authorityName, String authorityCode)
	{
		mHdr.setCode (code, authorityName, authorityCode);
	}
	/** Set object status. */
	public void setStatus (int status)
	{
		mHdr.setStatus (status);
	}
	/** Convert this object to human-readable description string. */
	public String toString ()
	{
		return toString (PeDefs.PE_STR_NAME_NONE);
	}
	/** Convert this object to human-readable description string. */
	public String toString (int display_mode)
	{
		int new_mode;
		String typeName;
		String datumObjStr;
		PeAuthority authorityObj = null;

		if ((display_mode & PeDefs.PE_STR_AUTH_ALL) != 0)
		{
			authorityObj = getAuth ();
		}
		else if ((display_mode & PeDefs.PE_STR_AUTH_TOP) != 0)
		{
			authorityObj = getAuth ();
			new_mode = display_mode & ~PeDefs.PE_STR_AUTH_MODES;
			display_mode = new_mode;
		}
		typeName = PeDefs.PE_NAME_DATUM.toUpperCase ();
		datumObjStr = typeName + "[" + "\"" + getName () + "\"," + mSpheroid.toString (display_mode);
		if (authorityObj != null)
		{
			datumObjStr += "," + authorityObj.toString (display_mode);
		}
		datumObjStr += "]";
		return datumObjStr;
	}
}
