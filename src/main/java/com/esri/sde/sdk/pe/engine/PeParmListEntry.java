package com.esri.sde.sdk.pe.engine;

/** 
   PeParmListEntry is a class that holds information about a 
   specific parameter.
 */

public final class PeParmListEntry
{
/**
 * The fields are package-private so the table and PeParmList can read them directly; only some
 * have public getters.
 */
String  mAuthName;
String  mAuthVersion;
int     mCode;
String  mName;
double  mValue;
/**
 * The slot this parameter occupies in the parameter value array. It is not unique across the
 * table.
 */
int     mIndex;
int     mType;


/**
   Constructor for PeParmListEntry used only by the static PeParmList class.
 */

PeParmListEntry(int code, String auth, String version,
                String name, double val, int idx, int type)
  {
  mCode = code;
  mAuthName = auth;
  mAuthVersion = version;
  mName = name;
  mValue = val;
  mIndex = idx;
  mType = type;
  }


public String getAuthName()        { return mAuthName; }
public String getAuthVersion()     { return mAuthVersion; }
public int    getCode()            { return mCode; }
public String getName()            { return mName; }
}
