/*
 * Holds a named coordinate system built from a geographic coordinate system and a unit, plus
 * optional authority and metadata, with name, code and status kept in a PeHeader. Public creation
 * goes through the validating constructor or fromString, which tokenizes text and hands the token
 * list to parse; toString writes the same bracketed form back. The object owns its components:
 * Delete releases each one, and the setters release what they replace.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeGeoxyzcs extends PeObject
{

private PeHeader        mHdr;
private PeAuthority     mAuthority;
private PeMetadata      mMetadata;
private PeGeogcs        mGeogcs;
private PeUnit          mUnit;

PeGeoxyzcs()

	{
	init();
	}

public PeGeoxyzcs(final String name, final PeGeogcs mGeogcs, final PeUnit mUnit)
	throws PeProjectionException
{
	// Names of 64 or more characters and missing components are rejected before any field is set.
	if (name != null && name.length() >= 64)
		throw new PeProjectionException(
			"PeGeoxyzcs()", 354,name);

	if (mGeogcs == null)
		throw new PeProjectionException(
			"PeGeoxyzcs()", 331);

	if (mUnit == null)
		throw new PeProjectionException(
			"PeGeoxyzcs()", 324);

	init();

	// The name is normalized through the synonym table; status 1 marks a constructed object, while
	// parse sets 2.
	mHdr.setName(PeSynonym.lookup(name,PeGeoxyzcsSyns.getList()));
	mHdr.setStatus(1);

	mAuthority = null;
	this.mGeogcs = mGeogcs;
	this.mUnit       = mUnit;
}

public static PeGeoxyzcs fromString (final String str)
	throws PeProjectionException
		{
		PeTokenList tokenList;

		if (str == null)
			throw new PeProjectionException("PeGeoxyzcs.fromString()",
				456);

		tokenList = new PeTokenList();
		// A tokenizer failure gives null rather than an exception, while errors found by parse
		// propagate as PeProjectionException.
		if (tokenList.parse(str, "geoxyzcs") != 0)
			return null;
		else
			{
			final PeGeoxyzcs geoxyzcs = new PeGeoxyzcs();
			geoxyzcs.parse(tokenList,0);
			tokenList.Delete();
			return geoxyzcs;
			}
		}

private void init()
	{
	mHdr = new PeHeader(4);
	mAuthority = null;
	mMetadata = null;
	mGeogcs = null;
	mUnit = null;
	}

@Override
public void Delete()
	{
	mHdr.Delete();
	mHdr = null;

	if (mAuthority != null)
		mAuthority.Delete();
	mAuthority = null;

	if (mMetadata != null)
		mMetadata.Delete();
	mMetadata = null;

	if (mGeogcs != null)
		mGeogcs.Delete();
	mGeogcs = null;

	if (mUnit != null)
		mUnit.Delete();
	mUnit = null;
	}

@Override
public PeObject clone()
	{
	final PeGeoxyzcs geoxyzcs = new PeGeoxyzcs();
	// The copy is built from each component's own clone; authority and metadata stay null when
	// absent, whereas geogcs and unit are cloned unconditionally.
	geoxyzcs.mHdr = (PeHeader)mHdr.clone();
	geoxyzcs.mAuthority = mAuthority == null ? null : (PeAuthority)mAuthority.clone();
	geoxyzcs.mMetadata = mMetadata == null ? null : (PeMetadata)mMetadata.clone();
	geoxyzcs.mGeogcs = (PeGeogcs)mGeogcs.clone();
	geoxyzcs.mUnit = (PeUnit)mUnit.clone();
	return geoxyzcs;
	}

@Override
public PeAuthority getAuth ()
	{
	// The authority is built lazily from the header code and cached; a code of zero or less, or a
	// failed construction, yields null.
	PeAuthority getAuth = null;

	if (mAuthority != null)
		getAuth = mAuthority;
	else
		{
		if (mHdr.getCode() > 0)
			{
			try
				{
				mAuthority = new PeAuthority(mHdr.getAuthName(),
					mHdr.getCode(),mHdr.getAuthVersion());
				}
			catch (final PeProjectionException e)
				{
				mAuthority = null;
				}
			getAuth = mAuthority;
			}
		}

	return getAuth;
	}

@Override
public int getCode ()
	{
	return mHdr.getCode();
	}

public PeGeogcs getGeogcs ()
	{
	return mGeogcs;
	}
public PeMetadata getMetadata ()
	{
	return mMetadata;
	}

@Override
public String getName ()
	{
	return mHdr.getName();
	}

@Override
public int getStatus ()
	{
	return mHdr.getStatus();
	}

@Override
public int getType ()
	{
	return mHdr.getType();
	}


public PeUnit getUnit ()
	{
	return mUnit;
	}

public boolean isEqual (final PeGeoxyzcs geoxyzcs)
	{
	if (geoxyzcs == null)
		return false;

	// Equality compares name, geographic system and unit only; authority and metadata are ignored.
	if (PeString.equals(getName(),geoxyzcs.getName())
		&& mGeogcs.isEqual(geoxyzcs.mGeogcs)
		&& mUnit.isEqual(geoxyzcs.mUnit)
		)
			return true;
	else
		return false;
	}

@Override
public boolean isEqual(final PeObject geoxyzcs)
        {
        if ((geoxyzcs != null) && (geoxyzcs instanceof PeGeoxyzcs))
                return isEqual((PeGeoxyzcs)geoxyzcs);
        else
                return false;
        }

/**
 * Parses the subtree starting at token after and returns the index just past it: n is the first
 * later token no deeper than the keyword, so with levels 0,1,1,2,1 ending the list and after = 0,
 * n is 5. A name must follow the keyword, each child must be at least one level deeper, a repeated
 * authority, metadata, geogcs or unit throws, and unknown children are skipped with their nested
 * tokens. Fields change only once geogcs and unit are both found, so a failed parse leaves the
 * object as it was.
 */
int parse (final PeTokenList list,final int after)
	throws PeProjectionException
	{
	PeAuthority auth = null;
	PeMetadata  metaData = null;
	PeGeogcs    geogcs = null;
	PeUnit      unit = null;
	int i,n;
	String name;

	if (after >= list.getSize())
		throw new PeProjectionException("PeGeoxyzcs.parse()",
			462, PeConvert.itoa(after));

	final int level = list.getLevel(after);

	for (n = after+1; n < list.getSize()
		&& (list.getLevel(n) > level); n++);

	if (n-after < 2)
		throw new PeProjectionException("PeGeoxyzcs.parse()",
			459);


	if (!PeString.equals(list.getString(after),"geoxyzcs"))
		throw new PeProjectionException("PeGeoxyzcs.parse()",
			466, "geoxyzcs");

	if (list.getLevel(after + 1) > (level + 1))
		throw new PeProjectionException("PeGeoxyzcs.parse()",
			465);

   name = list.getString(after + 1);

	// each component's parse returns the index following it
	for (i = after + 2; i < n; )
		{
		if (list.getLevel(i) < (level + 1))
			throw new PeProjectionException("PeGeoxyzcs.parse()",
				460);

		if (PeString.equals(list.getString(i),"authority"))
			{
			if (auth != null)
				throw new PeProjectionException("PeGeoxyzcs.parse()",
					403);
			else
				{
				auth = new PeAuthority();
				i = auth.parse(list,i);
				}
			}
		else if (PeString.equals(list.getString(i),"metadata"))
			{
			if (metaData != null)
				throw new PeProjectionException("PeGeoxyzcs.parse()",
					472);
			else
				{
				metaData = new PeMetadata();
				i = metaData.parse(list,i);
				}
			}
		else if (PeString.equals(list.getString(i),"geogcs"))
			{
			if (geogcs != null)
				throw new PeProjectionException("PeGeoxyzcs.parse()",
					406);
			else
				{
				geogcs = new PeGeogcs();
				i = geogcs.parse(list,i);
				}
			}
		else if (PeString.equals(list.getString(i),"unit"))
			{
			if (unit != null)
				throw new PeProjectionException("PeGeoxyzcs.parse()",
					416);
			else
				{
				unit = new PeUnit();
				i = unit.parse(list,i);
				}
			}
		else
			{
			final int start = i;
			for (i=i + 1; i < n && (list.getLevel(i) > list.getLevel(start));i++);
			}

		}

	if (geogcs == null)
		throw new PeProjectionException("PeGeoxyzcs.parse()",
			433);

	if (unit == null)
		throw new PeProjectionException("PeGeoxyzcs.parse()",
			446);

	mHdr.setName(PeSynonym.lookup(name,PeGeoxyzcsSyns.getList()));
	mHdr.setStatus(2);

	mAuthority  = auth;
	mMetadata = metaData;
	mGeogcs = geogcs;
	mUnit = unit;

	return n;
	}

@Override
public void setAuth (final PeAuthority auth)
	{
	// Replacing the authority deletes the old one; passing null clears it.
	if (mAuthority != null)
		mAuthority.Delete();
	mAuthority = auth;
	}

@Override
public void setCode (final int code, final String name, final String version)
	{
	mHdr.setCode(code,name,version);
	}

public void setMetadata (final PeMetadata md)
	{
	// The instanceof test is false for null, so null leaves the current metadata in place.
	if (md instanceof PeMetadata)
		{
		if (mMetadata != null)
			mMetadata.Delete();
		mMetadata = md;
		}
	}

@Override
public void setStatus (final int status)
	{
	mHdr.setStatus(status);
	}


@Override
public String toString ()
    {
    return toString(0);
    }

@Override
public String toString (int style)
	{
	PeAuthority auth = null;

	// Bit 2 adds the authority and passes style on unchanged; bit 1 alone adds the authority here
	// but clears both low bits before styling the components. The output is
	// GEOXYZCS["name",geogcs,unit], with metadata and then authority appended when present.
	if ((style & 2)!=0)
		{
		auth = getAuth();
		}
	else if ((style & 1) != 0)
		{
      auth = getAuth();
      style = style & (~3);
		}

	String str = "geoxyzcs".toUpperCase();
	str+="[\"";
   str+=getName();
	str+="\",";
	str+=mGeogcs.toString(style);
	str+=",";
	str+=mUnit.toString(style);

	if (mMetadata != null)
		{
		str+=",";
		str+=mMetadata.toString(style);
		}

	if (auth != null)
		{
      str+=",";
		str+=auth.toString(style);
		}

	str+="]";

	return str;
	}
}
