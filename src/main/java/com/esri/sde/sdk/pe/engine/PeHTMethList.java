/*
 * Looks up entries of the static PeHTMethListTable by index, by code or by name, a name first
 * resolved through the PeHTMethodSyns synonyms. Code lookups supply a method's forward and inverse
 * functions and default array, name lookups copy code and authority onto a PeHTMethod, and
 * getHTMethod builds a new method from a matching entry's name. Each search is a linear scan that
 * returns the first match or null.
 */
package com.esri.sde.sdk.pe.engine;


public final class PeHTMethList
{
public static void fillHTMethod(final PeHTMethod htmethod)
	{
	final PeHTMethListEntry e = getEntry(htmethod.getName());
	if (e != null)
		htmethod.setCode(e.mCode, e.mAuthName, e.mAuthVersion);
	}

/**
 * The argument is a table index, not a code; an out-of-range index gives -1.
 */
public static int getCode(final int code)
	{
	if (code >= 0 && code < getSize())
		return (PeHTMethListTable.mList[code].mCode);
	else
		return (-1);
	}
static PeArray getDefaultArray(final PeHTMethod htmethod)
	{
	final PeArray nullHTArray = null;
	if (htmethod != null)
		{
		final PeHTMethListEntry e = getEntry(htmethod.getCode());
		if (e != null)
			return (e.mArray.func());
		}
   return nullHTArray;
	}
public static PeHTMethListEntry getEntry(final int methodCode)
		{
	for (int i = 0; i < getSize(); ++i)
		if (methodCode == PeHTMethListTable.mList[i].mCode)
			return (PeHTMethListTable.mList[i]);
	return (null);
		}

public static PeHTMethListEntry getEntry(final String methodName)
	{
	if (methodName == null)
		return (null);
	final String synonym =  PeSynonym.lookup(methodName,PeHTMethodSyns.getList());
	for (int i = 0; i < getSize(); ++i)
		if (PeString.equals(synonym, PeHTMethListTable.mList[i].mName))
			return (PeHTMethListTable.mList[i]);
	return (null);
	}
static PeHTMethodFunction getForward(final PeHTMethod htmethod)
	{
	final PeHTMethodFunction nullHTFunction = null;
	if (htmethod != null)
		{
		final PeHTMethListEntry e = getEntry(htmethod.getCode());
		if (e != null)
			return (e.mFwd);
		}
	return nullHTFunction;
	}

/**
 * A PeProjectionException from the constructor is swallowed and reported as null, as is an unknown
 * code.
 */
public static PeHTMethod getHTMethod(final int code)
	{
	final PeHTMethListEntry e = getEntry(code);
	if (e != null)
		try
		{
		return(new PeHTMethod(e.mName));
		}
	catch (final PeProjectionException e2)
		{
		}
	return(null);
	}
public static PeHTMethod getHTMethod(final String code)
	{
	final PeHTMethListEntry e = getEntry(code);
	if (e != null)
		try
		{
		return(new PeHTMethod(e.mName));
		}
	catch (final PeProjectionException e2)
		{
		}
	return(null);
	}
static PeHTMethodFunction getInverse(final PeHTMethod htmethod)
	{
	final PeHTMethodFunction nullHTFunction = null;
	if (htmethod != null)
		{
		final PeHTMethListEntry e = getEntry(htmethod.getCode());
		if (e != null)
			return (e.mInv);
		}
	return nullHTFunction;
	}
public static String getName(final int index)
	{
	if (index >= 0 && index < getSize())
		return (PeHTMethListTable.mList[index].mName);
	else
		return (null);
	}

public static int getSize()
	{
	return (PeHTMethListTable.mList.length);
	}

/**
 * Like fillHTMethod, this leaves htMethod unchanged when its name matches no entry.
 */
public static void setCode (final PeHTMethod htMethod)
	{
	final PeHTMethListEntry e = PeHTMethList.getEntry(htMethod.getName());
	if (e != null)
		htMethod.setCode(e.mCode, e.mAuthName, e.mAuthVersion);
	}
}
