/*
 * Holds one table row: a method's code, authority name and version, name, forward and inverse
 * functions and array function. Fields are package-private so PeHTMethList reads them directly;
 * the getters expose only the identifying values.
 */
package com.esri.sde.sdk.pe.engine;


public final class PeHTMethListEntry
{
	int mCode;
	String mName;
	String mAuthName;
	String mAuthVersion;
	PeHTMethodFunction mFwd;
	PeHTMethodFunction mInv;
	PeHTMethodArrayFunction mArray;

    PeHTMethListEntry(final int code, final String authName, final String authVersion,
    				  final String name,
                      final PeHTMethodFunction fwd, final PeHTMethodFunction inv, final PeHTMethodArrayFunction array)
	{
	mCode = code;
	mAuthName = authName;
	mAuthVersion = authVersion;
	mName = name;
	mFwd = fwd;
	mInv = inv;
	mArray = array;
	}
public String getAuthName()
	{
	return(mAuthName);
	}
public String getAuthVersion()
	{
	return(mAuthVersion);
	}
public int getCode()
	{
	return(mCode);
	}
public String getName()
	{
	return(mName);
	}

}
