package com.esri.sde.sdk.pe.engine;

/**
 * The PeVertcs class contains all parameters which comprise a vertical coordinate system, including
 * the name and the code.<p>
 * 
 * A vertical coordinate system is composed of:
 * <ul>
 * <li> Name - User defined name (e.g. "sounding depth")
 * <li> Code - Numeric code and authority name (e.g. "EPSG", 5523)
 * <li> Datum - vertical datum
 * <li> Unit - linear unit of measure (e.g. meters)
 * <li> Authority (optional)
 * </ul>
 * 
 * A user defined vertical coordinate system requires a PeUnit since units for parameters need to be
 * specified.
 */
public final class PeVertcs extends PeObject {

// MEMBER DATA

   /**
    * The header used by this PeVertcs object
    */
   private PeHeader        mHdr;
   /**
    * This Vertical coordinate's metadata
    */
   private PeMetadata      mMetadata;

   /**
    * This Vertical coordinate's authority
    */
   private PeAuthority     mAuthority;
   /**
    * The vertical datum
    */
   private PeHVDatum       mHVDatum;
   /**
    * The vertical coordinate system's parameters
    */
   private PeParameter[]   mParameters; // 16 entries
   /**
    * The vertical coordinate system's units
    */
   private PeUnit          mUnit;

// CONSTRUCTORS

   /**
    * Constructs an empty vertical coordinate system.
    */
   PeVertcs() {
      init();
   }// PeVertcs
   
/**
* Constructs a vertical coordinate system.
*
* @param sName   vertical coordinate name 
* @param datum   vertical/horizontal datum 
* @param vtparms vertical parameters
* @param unit    vertical units 
*
* @exception PeProjectionException name too long, invalid arguments
*/ 
public PeVertcs(String sName, PeHVDatum datum, PeParameter[] vtparms, PeUnit unit)
         throws PeProjectionException {

    // A null name passes the length check; the other three arguments are required and are stored
    // by reference, not copied.
    if (sName != null && sName.length() >= 64)
        throw new PeProjectionException("PeVertcs()", 354, sName);
    if (datum == null)
        throw new PeProjectionException("PeVertcs()", 337);
    if (unit == null)
        throw new PeProjectionException("PeVertcs()", 324);
    if (vtparms == null)
        throw new PeProjectionException("PeVertcs()", 330);

    init();
    mHdr.setName(PeSynonym.lookup(sName, PeVertcsSyns.getList()));
    mHdr.setStatus(1);
    mAuthority = null;
    mHVDatum   = datum;
    mParameters = vtparms;
    mUnit      = unit;
}

/**
* Converts parameters in a string format to a PeVertcs structure.
*
* @param sBuffer Formatted vertical reference system parameters
*
* @exception PeProjectionException invalid argument
*
* @see PeVertcs#toString
*/
public static PeVertcs fromString (String sBuffer) throws PeProjectionException {
PeVertcs    cs   = null;
PeTokenList tok  = null;
   if (sBuffer == null)
        throw new PeProjectionException("PeVertcs.fromString()", 456);
   tok = new PeTokenList();
   if (tok.parse(sBuffer, "vertcs") == 0) {
      cs = new PeVertcs();
      cs.parse(tok, 0);
      tok.Delete();
   }
   return (cs);
}

/**
* Initializes basic data members of this object.
 */
private void init () {
   // The header type value 8 is what getType reports for vertical coordinate systems.
   mHdr       = new PeHeader(8);
   mAuthority = null;
   mMetadata  = null;

   mHVDatum   = null;
   mParameters = null;
   mUnit   = null;
}

/**
*  Deletes memory associated with this vertical coordinate.
*/
public void Delete () {

   mHdr.Delete();
   mHdr = null;

   if (mAuthority != null)
      mAuthority.Delete();
   mAuthority = null;

   if (mMetadata != null)
       mMetadata.Delete();
   mMetadata = null;
   
   if (mHVDatum != null)
      mHVDatum.Delete();
   mHVDatum = null;

   if (mUnit != null)
      mUnit.Delete();
   mUnit = null;

   // The loop assumes exactly 16 parameter entries and fails if mParameters is null, as it is for
   // an object built with the empty constructor but never parsed.
   for (int i = 0; i < 16; i++) {
      if (mParameters[i] != null)
         mParameters[i].Delete();
      mParameters[i] = null;
   }
}

/**
* Duplicates a vertical coordinate system.
*
* @return PeObject duplicate of the vertical coordinate system
*/
public PeObject clone () {
PeVertcs c = new PeVertcs();
         
   c.mHdr       = (PeHeader) mHdr.clone();
   c.mAuthority = (mAuthority == null) ? null : (PeAuthority) mAuthority.clone();
   c.mMetadata  = (mMetadata == null ) ? null : (PeMetadata)  mMetadata.clone();
   // The datum and unit are cloned without a null check, so this object must hold both.
   c.mHVDatum   = (PeHVDatum) mHVDatum.clone();
   c.mUnit   = (PeUnit)     mUnit.clone();
   c.mParameters = new PeParameter[16];
   for (int i = 0; i < 16; i++) {
    if (mParameters[i] == null)
       c.mParameters[i] = null;
    else
       c.mParameters[i] = (PeParameter) mParameters[i].clone();
   }
   return (PeObject) c;
}

/**
* Clones a vertical coordinate system with a different units.
*
* @param unit  vertical units
*
* @return PeVertcs the clone, or null if this coordinate system has no name
*
* @exception PeProjectionException invalid arguments
 */
public PeVertcs cloneAlterUnit(PeUnit unit) throws PeProjectionException {
boolean                bGood   = true;
boolean                bConvert = false; 
double                 dFactor = 0.0;
double                 sFactor = 0.0;
String                 sName   = null;
PeHVDatum              d       = null;
PeUnit                 u       = null;
PeUnit                 dUnit   = null;
PeUnit                 sUnit   = null;
PeVertcs               dVtcs   = null;
PeParameter[]          sParms  = new PeParameter[16];
// indices of the parameters that are expressed in the vertical unit
int[]                  vt = {0};

   // An unnamed coordinate system yields null instead of a copy.
   if (getName() == null || getName().length() <= 0)
      bGood = false;
   else {
      if (unit == null)
         dVtcs = (PeVertcs) clone();
      else {
         /*
         **get the unit conversion factor
         */
         dUnit   = mUnit;
         sUnit   = unit;
         // Factors that differ give dFactor as their ratio and a conversion; factors that compare
         // equal fall back to a plain clone.
         dFactor = dUnit.getUnitFactor();
         sFactor = sUnit.getUnitFactor();
         if (!PeMacros.PE_EQ(dFactor, sFactor)) {
            dFactor = dFactor / sFactor;
            bConvert = true;
         }
         else
            bGood = false;
         /*
         **duplicate the coordinate system
         */
         if (bGood) {
            sName = getName();
            d = (PeHVDatum) mHVDatum.clone();
            for (int i = 0; i < 16; i++)
               if (mParameters[i] != null)
                  sParms[i] = (PeParameter) mParameters[i].clone();
            /*
            **convert the units
            */
            if (bConvert) {
               // Only the parameter indices listed in vt, here index 0, are scaled by the factor.
               for (int i=0; i < vt.length; i++) {
                  int pt = vt[i];
                  if (mParameters[pt] != null) {
                     double dPar = mParameters[pt].getValue();
                     dPar = dPar * dFactor;
                     // sParms[pt] is non-null here because it was cloned from the same non-null
                     // entry above.
                     sParms[pt].setValue(dPar);
                  }/* if */
               }/* for */
               u = (PeUnit) unit.clone();
               // The constructor receives the cloned datum, parameters and unit, so the new system
               // shares no state with this one.
               dVtcs = new PeVertcs(sName, d, sParms, u);
            }
            else {
               u = (PeUnit) mUnit.clone();
               dVtcs = new PeVertcs(sName, d, sParms, u);
            }
         }
         else
            dVtcs = (PeVertcs) clone();
      }// unit
   }
   return (dVtcs);

}



/**
* Returns authority.
*
* @return PeAuthority vertical coordinate system's authority
*/
public PeAuthority getAuth () {
// The authority is built lazily from the header code and cached; a failed build is not cached, so
// it is retried on the next call.
PeAuthority auth = null;
   if (mAuthority != null)
      auth = mAuthority;
   else if (mHdr.getCode() > 0) {
      try {
         mAuthority = new PeAuthority(mHdr);
      }
      catch (PeProjectionException e) {
         mAuthority = null;
         return (null);
      }
      auth = mAuthority;
   }
   return (auth);
}

/**
* Returns code.
*
* @return int code of the vertical coordinate system
*/
public int getCode () {
   return (mHdr.getCode());
}
   
/**
* Returns vertical datum.
*
* @return PeHVDatum vertical datum
 */
public PeHVDatum getHVDatum () {
    return (mHVDatum);
}

/**
* Returns metadata. 
*
* @return PeMetadata pointer
 */
public PeMetadata getMetadata () {
    return (mMetadata);
}
   
/**
* Returns name.
*
* @return String  name of the vertical coordinate system
*/
public String getName () {
   return (mHdr.getName());
}
   
/**
* Returns vertical coordinate system's parameters.
*
* @return PeParameter[] vertical coordinate system's parameters
 */
public PeParameter[] getParameters () {
    // The internal array is returned directly, so changes by the caller alter this object.
    return (mParameters);
}

/**
* Returns status.
 * 
* @return int status of the vertical coordinate system
*/
public int getStatus () {
   return (mHdr.getStatus());
}

/**
* Returns type.
*
* @return int type of the vertical coordinate system
*/
public int getType () {
   return (mHdr.getType());
}

/**
* Returns vertical coordinate system's units.
*
* @return PeUnit pointer to unit
* object
*/
public PeUnit getUnit () {
   return (mUnit);
}

/**
* Checks if the vertical coordinate systems are identical.
*
* @param obj    PeObject pointer to the vertical coordinate system to be compared.
*
* @return boolean (true = yes, false = no)
*/
public boolean isEqual (PeObject obj) {
boolean rc   = false;
PeVertcs vtcs   = null;
   if (obj != null && (obj instanceof PeVertcs) ) {
      vtcs = (PeVertcs) obj;
      rc       = isEqual(vtcs);
   }
   return (rc);
}

/**
* Checks if the vertical coordinate systems are identical.
*
* @param vtcs   PeVertcs pointer of the vertical coordinate system to be compared.
*
* @return boolean (true = is identical, false = is not identical)
*/
public boolean isEqual (PeVertcs vtcs) {
boolean rc = false;
   if (vtcs != null) {
      rc = true;
      /*
      **check the parameters
      */
      for (int i=0; i < 16; i++) {
         // Both sides must hold a parameter in the same slots and those parameters must match;
         // parameters are checked before name, datum and unit.
         if ((mParameters[i] == null && vtcs.mParameters[i] != null ) ||
             (mParameters[i] != null && vtcs.mParameters[i] == null ) ||
             (mParameters[i] != null && !mParameters[i].isEqual(vtcs.mParameters[i]) )) {
            rc = false;
            break;
         }/* if */
      }/* for */
      if (rc) {
         rc = PeString.equals(getName(), vtcs.getName());
         // The datum and unit are assumed non-null on this object.
         if (rc) rc = mHVDatum.isEqual(vtcs.mHVDatum);
         if (rc) rc = mUnit.isEqual(vtcs.mUnit);
      }
   }
   return (rc);
}

/**
* Reads vertical coordinate system parameters from an array of tokens.
*
* @param  tok      Token array
* @param  ind      Array index
*
* @return int      token index following the CS definition
*
* @exception PeProjectionException   vertical coordinate system definition and argument errors
 */
int parse(PeTokenList tok, int ind) throws PeProjectionException {
int             iEnd = 0;
int             iLev = 0;
int             iTok = ind;
String          sToken;
String          sName = null;
PeHVDatum       d     = null;
PeUnit          u     = null;
PeAuthority     auth  = null;
PeMetadata      md    = null;
PeParameter     p     = null;
PeParameter[]   pt = new PeParameter[16];

   if (iTok >= tok.getSize())
      throw new PeProjectionException("PeVertcs.parse()", 462,
            PeConvert.itoa(iTok));

   for (int i=0; i < 16; i++)
      pt[i] = null;
      
   /*
   **get the current level and find the end of the cs object
   */
   iLev = tok.getLevel(iTok);
   iEnd = iTok + 1;
   // The system spans every following token nested deeper than its own level.
   for (; iEnd < tok.getSize(); iEnd++)
      if (tok.getLevel(iEnd) <= iLev)
         break;

   /*
   **get the object name
   */
   if (iEnd - iTok < 2)
            throw new PeProjectionException("PeVertcs.parse()", 459);

   sToken = tok.getString(iTok);
   if (!PeString.equals(sToken, "vertcs"))
            throw new PeProjectionException("PeVertcs.parse()", 466, "vertcs");
   iTok++;
   // The name must sit exactly one level below the keyword.
   if (tok.getLevel(iTok) > iLev + 1)
      throw new PeProjectionException("PeVertcs.parse()", 465);
   sName = tok.getString(iTok);
   iTok++;

   /*
   **get the arguments
   */
   for (; iTok < iEnd; ) {
      if (tok.getLevel(iTok) < iLev + 1)
         throw new PeProjectionException("PeVertcs.parse()", 460);
      sToken = tok.getString(iTok);

      if (PeString.equals(sToken, "authority")) {
         if (auth != null)
            throw new PeProjectionException("PeVertcs.parse()", 403);
         auth = new PeAuthority();
         iTok = auth.parse(tok, iTok);
      }
      else if (PeString.equals(sToken, "metadata")) {
         if (md != null) {
            throw new PeProjectionException("PeVertcs.parse()", 472);
         }
         md = new PeMetadata();
         iTok = md.parse(tok, iTok);
      }
      else if (PeString.equals(sToken, "datum")) {
         // Either a datum or a vdatum is accepted, but only one of them may appear.
         if (d != null)
            throw new PeProjectionException("PeVertcs.parse()", 408);
         PeDatum pd = new PeDatum();
         iTok = pd.parse(tok, iTok);
         d=pd;
      }
      else if (PeString.equals(sToken, "vdatum")) {
         if (d != null)
            throw new PeProjectionException("PeVertcs.parse()", 408);
         PeVDatum pd = new PeVDatum();
         iTok = pd.parse(tok, iTok);
         d=pd;
      }
      else if (PeString.equals(sToken, "unit") || 
               PeString.equals(sToken, "linunit")) {
         if (u != null)
            throw new PeProjectionException("PeVertcs.parse()", 416);
         u = new PeUnit();
         iTok = u.parse(tok, iTok);
      }
      else if (PeString.equals(sToken, "parameter")) {
         p = new PeParameter();
         iTok = p.parse(tok, iTok);
         /*
         **validate the parameter name
         */
         PeParmListEntry pp  = null;
         String          sp  = p.getName();
         // Only parameter names found in the parameter list whose type has bit 8 set are allowed;
         // the entry's index decides the slot, and a slot may be filled only once.
         pp = PeParmList.getEntry(sp);
         if (pp == null)
            throw new PeProjectionException("PeVertcs.parse()", 423);
         if ((pp.mType & 8) == 0)
            throw new PeProjectionException("PeVertcs.parse()", 424);
         int index = pp.mIndex;
         if (pt[index] != null)
            throw new PeProjectionException("PeVertcs.parse()", 411, sp);
         pt[index] = p;
      }/* else if parameter */
       else {
          // skip the unknown argument and its nested tokens
          int iArg = iTok;
          // The skip stops at the next token at the argument's own level or at iEnd, so nested
          // children are passed over.
          iTok++;
          while (iTok < iEnd && tok.getLevel(iTok) > tok.getLevel(iArg))
             iTok++;
        }// else
   }
   /*
   **check the object data
   */
   if (d == null)
      throw new PeProjectionException("PeVertcs.parse()", 437);
   if (u == null)
      throw new PeProjectionException("PeVertcs.parse()", 446);
   /*
   **create the object
   */
      mHdr.setName(PeSynonym.lookup(sName, PeVertcsSyns.getList()));
      mHdr.setStatus(2);
      mAuthority = auth;
      mMetadata  = md;

      mHVDatum   = d;
      mUnit   = u;
      mParameters = pt;
      
   return (iEnd);
}

/**
* Sets this vertical coordinate system's authority.
*
* @param auth   authority
*/
public void setAuth (PeAuthority auth) {
   if (mAuthority != null)
      mAuthority.Delete();
   mAuthority = auth;
}

/**
* Sets this vertical coordinate system's code and authority.
*
* @param code   integer code
* @param auth   authority name
* @param ver    version number
*/
public void setCode (int code, String auth, String ver) {
   mHdr.setCode(code, auth, ver);
}

/**
* Sets this vertical coordinate system's metadata.
*
* @param metadata metadata
*/
public void setMetadata (PeMetadata metadata) {
   // The instanceof test also rejects null, so passing null keeps the current metadata.
   if (metadata instanceof PeMetadata) {
      if (mMetadata != null)
         mMetadata.Delete();
      mMetadata = (PeMetadata) metadata;
   }
}

/**
* Sets this vertical coordinate system's status.
*
* @param status new status
*/
public void setStatus (int status) {
   mHdr.setStatus(status);
}

/**
* Prints the vertical coordinate system as a string.
* The default string will not contain the authority.
*
* @return returns the string.
*/
public String toString () {
   return (toString(0));
}

/**
* Prints the vertical coordinate system as a string.
*
* @param   nameFlag   naming convention flag
* 
* @return  returns the string.
* @see PeStringNameFlag
*/
public String toString (int nameFlag) {
PeAuthority auth = null;
   // Bit 2 keeps the flag for nested output; bit 1 alone adds the authority but clears bits 1 and
   // 2 before passing the flag on.
   if ((nameFlag & 2) != 0)
            auth = this.getAuth();
   else if ((nameFlag & 1) != 0) {
            auth = this.getAuth();
            nameFlag &= ~3;
          }
   String pcsName =  "vertcs".toUpperCase() + "[\"" + getName() + "\"";
   // The output order is name, datum, the parameters in slot order, unit, metadata, then
   // authority.
   pcsName += "," + mHVDatum.toString(nameFlag);
   for (int i = 0; i < 16; i++)
      if (mParameters[i] != null)
         pcsName += "," + mParameters[i].toString(nameFlag);
   pcsName += "," + mUnit.toString(nameFlag);
   if (mMetadata != null)
      pcsName += "," + mMetadata.toString(nameFlag);
   if (auth != null) pcsName += "," + auth.toString(nameFlag);
   pcsName += "]";
   return (pcsName);
}
}// class PeVertcs
