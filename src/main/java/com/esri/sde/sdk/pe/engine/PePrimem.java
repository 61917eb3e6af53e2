package com.esri.sde.sdk.pe.engine;

/** 
   PePrimem class contains the prime meridian information.
   <P>
   The primem WKT block looks like this:
         <UL>  PRIMEM["<B>PrimeMeridian</B>", <B>Longitude</B>]</UL>
   where
         <UL>  <B>PrimeMeridian</B> is the name of the prime meridian <BR>
               <B>Longitude</B> is the longitude of the meridian, within
                           +/- 180. </UL>
 */

public final class PePrimem extends PeObject
{
private	PeHeader	mHdr;
private	PeAuthority	mAuthority;
private	double         	mLongitude;

          PePrimem() { init(); }

/**
   Primary constructor for PePrimem.
   @param name 		prime meridian name
   @param longitude 	prime meridian longitude
   @exception PeProjectionException::EngineInvalidName, PeProjectionException::EngineRangeError
 */

public	PePrimem(String name, double longitude)
			throws PeProjectionException
  {
  // The length check runs before the synonym lookup, so the raw name must be under 64 characters
  // even if its synonym is shorter. A null name is not checked here.
  if (name != null && name.length() >= 64)	/* name lengths less than 64 */
    { throw new PeProjectionException
         ("PePrimem()", 354, name); }

  // Validation happens before init so that a rejected call allocates no header.
  if (PeMacros.PE_ABS(longitude) > 180.0)	/* longitude from +/- 180 */
    { throw new PeProjectionException
         ("PePrimem()", 301, PeConvert.dtoa(longitude)); }

  init();

  mHdr.setName(PeSynonym.lookup(name, PePrimemSyns.getList()));
  // Status 1 marks a definition built by the constructor; parse sets status 2 for one read from
  // well-known text.
  mHdr.setStatus(1);	/* centrally defined */

  mAuthority = null;
  mLongitude = longitude;
  }

/**
   Creates a PePrimem object from a well-known text string.
   @param str           The well-known text string
   @return A new PePrimem object
   @exception PeProjectionException::EngineInvalidValue
 */

public static PePrimem fromString(String str)	throws PeProjectionException
{
if (str == null)
   { throw new PeProjectionException
   	("PePrimem.fromString()", 456); }

PeTokenList last = new PeTokenList();

// A parse failure returns null rather than throwing; only a null string throws.
if (last.parse(str, "primem") != 0) return null;

PePrimem result = new PePrimem();

result.parse(last, 0);

// The token list is released only on success; if parse throws, it is skipped.
last.Delete();

return result;
}

/**
   Class initialization called from inside of other constructors.
 */

private	void	 init()
  {
  // Every constructor path must call init, because the other methods dereference mHdr without a
  // null check.
  mHdr = new PeHeader(1024);
  mAuthority = null;
  mLongitude = 0.0;
  }	

/**
   Nullify object.  Resets values of data members.
 */

public	void	 Delete()
  {
  // After Delete, mHdr is null and any getter would throw NullPointerException.
  mHdr.Delete(); mHdr = null;
  if (mAuthority != null) mAuthority.Delete();
  mAuthority = null;
  }

public	PeObject clone()
{
PePrimem result = new PePrimem();

result.mLongitude = mLongitude;
// The authority is cloned too, so the copy and the original never share a mutable PeAuthority.
result.mHdr = mHdr.clone();
result.mAuthority = (mAuthority == null) ? null 
                                         : (PeAuthority) mAuthority.clone();
return result;
}

/**
   Returns the authority object for this definition.
   @return the authority object for this definition.
 */

public	PeAuthority getAuth()
  {
  // The authority is built lazily from the header code and cached. A code of 0 or less, or a
  // failed construction, yields null.
  PeAuthority	temp = null;
  if (mAuthority != null) temp = mAuthority;
  else if (mHdr.getCode() > 0) try {
    mAuthority = new PeAuthority(mHdr);
    temp = mAuthority;
    }
  catch (PeProjectionException oops) { mAuthority = null; temp = mAuthority; }
  return temp;
  }

/**
   Returns the code for this definition.
   @return the code for this definition.
 */

public	int getCode()		{ return mHdr.getCode(); }

/**
   Returns the value of the longitude for this prime meridian.
   @return the value of the longitude for this prime meridian.
 */

public	double getLongitude()	{ return mLongitude; }			

/**
   Returns the name for this definition.
   @return the name for this definition. 
 */

public	String	getName()	{ return mHdr.getName(); }

/**
   Returns the status for this definition.
   @return the status for this definition. 
 */

public	int getStatus()		{ return mHdr.getStatus(); }

/**
   Returns the type of this object.
   @return the type of this object.
 */

public	int getType()		{ return mHdr.getType(); }

public	boolean isEqual(PeObject that)
{
// Dispatches to the typed overload. Equality compares the name and longitude only, never the
// authority.
return (that != null && that instanceof PePrimem) ? this.isEqual((PePrimem) that)
                                                  : false;
}

/**
   Returns whether two prime meridian objects are equal within
   tolerances for floating-point values.
   @return <B>true</B> if the two objects are equal within the tolerance 
                       for floating-point values, <B>false</B> otherwise
 */

public	boolean isEqual(PePrimem that)
{
return (that != null && PeString.equals(this.getName(), that.getName()) &&
            PeMacros.PE_EQ(this.mLongitude, that.mLongitude));
}

/**
   Parses a Well-Known Text string representation for a prime meridian
   into a PePrimem object.
   @param tkl 	    PeTokenList to be parsed.
   @param idx		starting index in token list
   @return Index to string token to indicate next index after definition
   @exception PeProjectionException::EngineIllegalFunctionCall, PeProjectionException::EngineTokenList, PeProjectionException::EngineParseList, PeProjectionException::EngineRangeError
 */

int    parse(PeTokenList tkl, int idx) throws PeProjectionException
{
if (idx >= tkl.getSize())
   { throw new PeProjectionException
	("PePrimem.parse()", 462,
         PeConvert.itoa(idx)); }

int os = tkl.getLevel(idx);

/* find the end of this definition's tokens */
int end = idx + 1;
while (end < tkl.getSize() && tkl.getLevel(end) > os) end++;
// At least the keyword, a name and a longitude are required.
if (end - idx < 3)
   { throw new PeProjectionException
	("PePrimem.parse()", 459); }

if (!PeString.equals(tkl.getString(idx), "primem"))
   { throw new PeProjectionException
	("PePrimem.parse()", 466, "primem"); }
int ii = idx + 1;

// The name must be a direct child of the keyword, not nested further.
if (tkl.getLevel(ii) > (os + 1))
   { throw new PeProjectionException
	("PePrimem.parse()", 465); }
String name = tkl.getString(ii++);

double longitude = PeConvert.atod(tkl.getString(ii++));
// This is the same ±180 bound as the constructor, but it uses error code 419 instead of 301.
if (PeMacros.PE_ABS(longitude) > 180.0)  /* longitude from +/- 180 */
  { throw new PeProjectionException
	("PePrimem()", 419, PeConvert.dtoa(longitude)); }
/* Parse extension tokens here */

PeAuthority authority = null;

while (ii < end)
   {
   if (tkl.getLevel(ii) < os + 1)
      { throw new PeProjectionException
        	("PePrimem.parse()", 460); }

   // At most one AUTHORITY block is allowed, and a second one throws. Other unknown blocks are
   // skipped along with all their nested tokens.
   if (PeString.equals(tkl.getString(ii), "authority"))
      {
      if (authority == null) authority = new PeAuthority();
      else
	{ throw new PeProjectionException
		("PePrimem.parse()", 403); }
      ii = authority.parse(tkl, ii);
      }

   else
      {
      int temp = ii++;
      while (ii < end)
         {
         if (tkl.getLevel(ii) <= tkl.getLevel(temp)) break;
         ii++;
         }
      }
   }

// Fields are assigned only after every check passes, so a throw leaves the object's previous state
// intact.
mHdr.setName(PeSynonym.lookup(name, PePrimemSyns.getList()));
mHdr.setStatus(2);	/* from Well Known Text */
mAuthority = authority;
mLongitude = longitude;

return end;
}

/**
   Saves the authority portion of this object.
 */

public	void		     setAuth(PeAuthority auth)
  {
  // Deletes the old authority even when it is the same object as auth.
  if (mAuthority != null) mAuthority.Delete();
  mAuthority = auth;
  }

/**
   Sets the code, authority name and authority version for this definition.
   @param code     The code.
   @param auth     The authority name.
   @param version  The authority version.
 */

public	void		     setCode(int code, String auth, String version)
  { mHdr.setCode(code, auth, version); }

/**
   Sets the status for this definition.
   @param status    The status of this object.
 */

public	void		     setStatus(int status) { mHdr.setStatus(status); }

public      String toString() { return toString(0); }

public	    String toString(int mode)
{
PeAuthority aptr = null;
// Bit 2 keeps the mode for the nested authority output. Bit 1 alone includes the authority but
// clears the low two bits before passing the mode on.
if ((mode & 2) != 0) aptr = getAuth();
else if ((mode & 1) != 0)
    { aptr = getAuth(); mode &= ~3; }
final String cs = "primem";
String str;
str = "";
str += cs.toUpperCase();
str += "[\"" + getName() + "\",";
str += PeConvert.dtoa(mLongitude);
if (aptr != null) str += "," + aptr.toString(mode);
str += "]";
return  str;
}
}
