package com.esri.sde.sdk.pe.engine;

/**
* Vertical method object.
* <p>
* Class <code>PeVTMethod</code> is used to define all parameters which comprise a vertical
* transformation method, including the name and the code.
* <p>
* It contains:<ul>
* <li> Name - User defined name (e.g. 0004)
* <li> Code - Numeric code and authority name (e.g. "EPSG", 0004)
* <li> Functions - Pointers to the forward, inverse and (optional) vertical constant
*                  functions
* <li> Authority (optional)
* </ul>
* @see PeVTMethodFunction
* @see PeVTConstFunction
* @see PeVTDefaultsFunction
*/
public final class PeVTMethod extends PeObject {
/**
* The header used by this PeVTMethod object
*/
private PeHeader       mHdr;
/**
* This PeVTMethod's authority
*/
private PeAuthority    mAuthority;
/**
* The forward vertical method function pointer
*/
PeVTMethodFunction mForward;
/**
* The inverse vertical method function pointer
*/
PeVTMethodFunction mInverse;
/**
* The PeVTMethodVTConst function pointer.
*/
PeVTConstFunction mVTconstfunc;
/**
* Constructs an empty vertical method
**/
PeVTMethod() {
   init();
}
/**
* Constructs a vertical method
*
* @param sName  Vertical method name
*
* @exception PeProjectionException   vertical method is not registered
**/
public PeVTMethod(String sName) throws PeProjectionException {
   // The registry check comes before init(), so an unregistered name throws without touching any
   // member state.
   if (PeVTMethList.getEntry(sName) == null)
        throw new PeProjectionException("PeVTMethod()", 307);
   init();
   // The stored name is the synonym-resolved form, so later name comparisons in isEqual see the
   // same canonical name for any registered synonym.
   mHdr.setName(PeSynonym.lookup(sName, PeVTMethodSyns.getList()));
   mHdr.setStatus(1);
   // The registry fills the functions after the name is set, because the lookup is done through
   // this object.
   PeVTMethList.fillVTMethod(this);
}
/**
* Contructs a vertical method
*
* @param sName   Vertical method name
* @param forward Forward function
* @param inverse Inverse function
* @param vtconst Vertical Constant function
*
* @exception PeProjectionException name too long, invalid forward or
*              inverse argument
**/
PeVTMethod(String              sName,
           PeVTMethodFunction  forward,
           PeVTMethodFunction  inverse,
           PeVTConstFunction   vtconst)
        throws PeProjectionException {

    // Names of 64 characters or more are rejected; a null name passes this check.
    if (sName != null && sName.length() >= 64)
        throw new PeProjectionException("PeVTMethod()", 354);

    // Forward and inverse are both required, while the vertical constant function may be null.
    if (forward == null || inverse == null)
        throw new PeProjectionException("PeVTMethod()", 340);
    init();
    mHdr.setName(PeSynonym.lookup(sName, PeVTMethodSyns.getList()));
    mHdr.setStatus(1);
    mAuthority = null;
    mForward   = forward;
    mInverse   = inverse;
    mVTconstfunc = vtconst;
}
/**
* Converts parameters from WKT to a PeVTMethod structure.
*
* @param sBuffer Formatted vertical method parameters
*
* @exception PeProjectionException invalid argument
* @see PeVTMethod#toString
**/
public static PeVTMethod fromString (String sBuffer) throws PeProjectionException {
PeVTMethod  proj      = null;
PeTokenList tok       = null;
   if (sBuffer == null)
      throw new PeProjectionException("PeVTMethod.fromString()", 456);
   tok = new PeTokenList();
   // A non-zero parse result returns null instead of throwing, and the token list is then left
   // undeleted.
   if (tok.parse(sBuffer, "vtmethod") == 0) {
      proj = new PeVTMethod();
      proj.parse(tok, 0);
      tok.Delete();
   }
   return (proj);
}
/**
* Initializes data members
*/
private void init () {
   // The header is created with the type value 1048576, which getType reports for every vertical
   // method.
   mHdr       = new PeHeader(1048576);
   mAuthority = null;
   mForward   = null;
   mInverse   = null;
   mVTconstfunc = null;
}
/**
* Deletes memory associated with this object.
*/
public void Delete () {
   mHdr.Delete();
   mHdr       = null;
   if (mAuthority != null)
      mAuthority.Delete();
   mAuthority = null;
   mForward   = null;
   mInverse   = null;
   mVTconstfunc = null;
}
/**
* Duplicates a vertical method.
* <p>
* However, the forward and inverse formulas are not cloned.
*
* @return PeVTMethod duplicate of the vertical method
**/
public PeObject clone () {

    PeVTMethod vtm = new PeVTMethod();
    // The functions are shared by reference with the copy, while header and authority get their
    // own clones, so deleting either object never frees the other's authority.
    vtm.mForward   = mForward;
    vtm.mInverse   = mInverse;
    vtm.mVTconstfunc = mVTconstfunc;
    vtm.mHdr       = (PeHeader) mHdr.clone();
    vtm.mAuthority = (mAuthority == null) ? null : (PeAuthority) mAuthority.clone();
    return vtm;
}
/**
* Updates a vertical method's functions.
*
* @param forward  Forward function
* @param inverse  Inverse function
* @param vtconst  Vertical constant function
**/
void fill (PeVTMethodFunction forward, PeVTMethodFunction inverse, 
           PeVTConstFunction vtconst) {
   mForward = forward;
   mInverse = inverse;
   mVTconstfunc = vtconst;
}
/**
* Returns this vertical method's authority. 
* If this vertical method is user defined, then null is returned.
*
* @return PeAuthority vertical method's authority
**/
public PeAuthority getAuth () {
// The authority is built lazily from the header code and cached; a code of zero or below means no
// authority, and a failed build is not cached, so it is retried on the next call.
PeAuthority auth = null;
   if (mAuthority != null)
      auth = mAuthority;
   else if (mHdr.getCode() > 0) {
       try {
           mAuthority = new PeAuthority(mHdr);
       }
       catch (PeProjectionException e) {
           mAuthority = null;
           return null;
       }
       auth = mAuthority; 
   }
   return (auth);
}
/**
* Returns this vertical method's code.
*
* @return int code
**/
public int getCode () {
   return (mHdr.getCode());
}
/**
* Returns default parameter values.
* <p>
* The parameters array must have 16 entries; it is cleared before the defaults are filled in.
*
* @param  parms  Vertical parameters
*  
* @return int    (0) no error,  (-1) error code
**/
public int getDefaults (PeParameter[] parms) {
int                   rc  = 0;
PeVTDefaultsFunction def = null;
   // Any array length other than exactly 16 returns -1 without touching the entries.
   if (parms == null || parms.length != 16)
      rc = -1;
   else {
      for (int i = 0; i < 16; i++)
         parms[i] = null;
      // With no registered defaults function the entries stay null and the result is 0.
      def = PeVTMethList.getDefaultsFunc(this);
      if (def != null) {
         rc = def.func(parms);

      }// if
   }// if
   return (rc);
}// getDefaults
/**
* Returns the forward method function.
*
* @return PeVTMethodFunction forward function
**/
PeVTMethodFunction getForward () {
   // A function set on this object takes precedence; otherwise the registry is consulted on each
   // call.
   return (mForward != null ? mForward : PeVTMethList.getForward(this));
}
/**
* Returns the inverse method function.
*
* @return PeVTMethodFunction inverse function
**/
PeVTMethodFunction getInverse () {
   return (mInverse != null ? mInverse : PeVTMethList.getInverse(this));
}
/**
* Returns this vertical method's name.
*
* @return String name
**/
public String getName () {
   return (mHdr.getName());
}
/**
* Returns this vertical method's status.
*
* @return int status
* @see PeHeader
**/
public int getStatus () {
   return (mHdr.getStatus());
}
/**
* Returns this vertical method's type.
*
* @return int type
**/
public int getType () {
   return (mHdr.getType());
}
/**
* Returns this vertical method's constant function.
*
* @return PeVTConstFunction vertical const. function
**/
PeVTConstFunction getVTConstFunc () {
   return (mVTconstfunc != null ? mVTconstfunc : PeVTMethList.getVTconstfunc(this) );
}
/**
* Checks if the vertical methods are identical.
*
* @param obj    PeObject pointer of the vertical method to be compared.
*
* @return boolean (true = yes, false = no)
**/
public boolean isEqual (PeObject obj) {
boolean rc = false;
PeVTMethod  vtm = null;
   if (obj != null && (obj instanceof PeVTMethod) ) {
      vtm = (PeVTMethod) obj;
      rc  = isEqual(vtm);
   }
   return (rc);
}
/**
* Checks if two vertical methods are equal.
*
* @param vtm    PeVTMethod pointer to the vertical method to be compared.
*
* @return boolean (true = equal, false = not equal)
**/
public boolean isEqual (PeVTMethod vtm) {
   // Only the names are compared; code, authority and functions are ignored.
   return (vtm != null ? PeString.equals(getName(), vtm.getName()) : false);
}
/**
* Reads vertical method parameters from an array of tokens.
* <p>
* Only the name and an optional authority are taken; other arguments are skipped.
*
* @param  tok      Token array
* @param  ind      Array index
*
* @return int      token index following the vertical method definition
*
* @exception PeProjectionException vertical method definition and argument errors
**/
int parse(PeTokenList tok, int ind) throws PeProjectionException {
int             iTok  = ind;
int             iLev  = 0;
int             iEnd  = 0;
String          sName = null;
String          sToken;
PeAuthority     auth  = null;
   if (iTok >= tok.getSize())
      throw new PeProjectionException("PeVTMethod.parse()", 462,
            PeConvert.itoa(iTok));
   iLev = tok.getLevel(iTok);
   /*
   **find the end of the method
   */
   iEnd = iTok + 1;
   // The method spans every following token nested deeper than its own level, so iEnd is the first
   // token at the same or a shallower level.
   for (; iEnd < tok.getSize(); iEnd++)
      if (tok.getLevel(iEnd) <= iLev)
         break;
   // At least the keyword and a name token are required.
   if (iEnd - iTok < 2)
      throw new PeProjectionException("PeVTMethod.parse()", 459);
   /*
   **validate the method object type
   */
   if (!PeString.equals(tok.getString(iTok), "vtmethod"))
      throw new PeProjectionException("PeVTMethod.parse()", 466, "vtmethod");
   iTok++;
   /*
   **get the method name
   */
   sToken = tok.getString(iTok);
   // The name must sit exactly one level below the keyword, not inside a nested argument.
   if (tok.getLevel(iTok) > iLev + 1)
      throw new PeProjectionException("PeVTMethod.parse()", 465);
   iTok++;
   sName = sToken;
   /*
   **get arguments
   */
   while (iTok < iEnd) {
      // Arguments shallower than the method's children would belong to an enclosing object.
      if (tok.getLevel(iTok) < iLev + 1)
         throw new PeProjectionException("PeVTMethod.parse()", 460);
      sToken = tok.getString(iTok);
      if (PeString.equals(sToken, "authority")) {
         // A second authority entry is an error rather than replacing the first.
         if (auth != null)
            throw new PeProjectionException("PeVTMethod.parse()", 403);
          auth = new PeAuthority();
          iTok = auth.parse(tok, iTok);
      } 
      else {
          // skip the unknown argument and its nested tokens
          int iArg = iTok;
          iTok++;
          // The skip stops at the next token at the argument's own level or at iEnd, so nested
          // children are passed over.
          while (iTok < iEnd && tok.getLevel(iTok) > tok.getLevel(iArg))
             iTok++;
       }/* else */
   }/* while */
   mHdr.setName(PeSynonym.lookup(sName, PeVTMethodSyns.getList()));
   // Parsed objects get status 2, while constructed ones get 1.
   mHdr.setStatus(2);
   mAuthority = auth;
   PeVTMethList.fillVTMethod(this);
   // iEnd is returned rather than iTok, so the caller resumes after the whole method even when
   // arguments were skipped.
   return (iEnd);
}
/**
* Sets this vertical method's authority.
*
* @param auth   authority
**/
public void setAuth (PeAuthority auth) {
   // The previous authority is deleted even if it is the same object being set.
   if (mAuthority != null)
      mAuthority.Delete();
   mAuthority = auth;
}
/**
* Sets this vertical method's code and authority name.
*
* @param code int       code number
* @param auth String    authority name
* @param ver  String    version
**/
public void setCode (int code, String auth, String ver) {
   mHdr.setCode(code, auth, ver);
}
/**
* Sets this vertical method's status.
*
* @param  status int status
* 
* @see PeHeader
**/
public void setStatus (int status) {
   mHdr.setStatus(status);
}// setStatus
/**
* Prints a vertical method as a string.
* The default string will contain only the vertical method name.
*
* @return String vertical method
**/
public String toString() {
   return (toString(0));
}
/**
* Prints a vertical method as a string.
*
* @param nameFlag   naming convention flag
*
* @return String vertical method
* @see PeStringNameFlag
**/
public String toString(int nameFlag) {
PeAuthority auth = null;
   // Bit 2 keeps the flag for nested output; bit 1 alone adds the authority but clears bits 1 and
   // 2 before passing the flag to it.
   if ((nameFlag & 2) != 0)
      auth = getAuth();
   else if ((nameFlag & 1) != 0) {
      auth = getAuth();
      nameFlag &= ~3;
   }
   String pcsName =  "vtmethod".toUpperCase() + "[\"" + getName() + "\"";
   if (auth != null)
      pcsName += "," + auth.toString(nameFlag);
   pcsName += "]";
   return (pcsName);
}
}// class PeVTMethod
