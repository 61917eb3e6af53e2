/*
 * Models a transformation between two geographic coordinate systems, held as a source and target
 * PeGeogcs, a method and a 16-slot parameter array, with optional authority and metadata. Like
 * PeGeogcs it is built from parts by the constructor (status 1) or from text by fromString and
 * parse (status 2), and parse places each parameter in the slot that its PeParmList entry names.
 * loadConstants asks the method for a constant function, feeds it the name of the parameter in
 * slot 15 and caches the result, recording the outcome in mConstStatus until unloadConstants frees
 * it. Delete, clone, isEqual and toString each walk the same parts and all 16 parameter slots.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeGeogtran extends PeObject {

  private PeHeader mHdr;
  private PeMetadata mMetadata;
  private PeAuthority mAuthority;
  private PeGeogcs mGeogcs1;
  private PeGeogcs mGeogcs2;
  private PeMethod mMethod;
  /**
   * Slots are indexed by the PeParmList entry index and empty ones are null; Delete, clone,
   * isEqual and toString loop over indexes 0 to 15, so a non-null array needs at least 16 entries.
   */
  private PeParameter[] mParameters;
  private PeConstants mGTconstants;
  /**
   * 0 when no constants are held, 1 after a successful load, -1 when the constant function
   * returned null, and 2 when the method has no constant function.
   */
  private int mConstStatus;


  PeGeogtran() {
    init();
  }


  /**
   * The parameter array is stored as given, so it must follow the 16-slot layout the other methods
   * index into; the name rules match PeGeogcs.
   */
  public PeGeogtran(String name, PeGeogcs geogcs1Obj, PeGeogcs geogcs2Obj,
    PeMethod methodObj, PeParameter[] parmsObjptr)
    throws PeProjectionException {
    if ((name != null) && (name.length() >= 64)) {
      throw new PeProjectionException("PeGeogtran()", 354, name);
    }
    if (geogcs1Obj == null) {
      throw new PeProjectionException("PeGeogtran()", 332);
    }
    if (geogcs2Obj == null) {
      throw new PeProjectionException("PeGeogtran()", 333);
    }
    if (methodObj == null) {
      throw new PeProjectionException("PeGeogtran()", 335);
    }
    if (parmsObjptr == null) {
      throw new PeProjectionException("PeGeogtran()", 330);
    }

    init();
    mHdr.setName(PeSynonym.lookup(name, PeGeogtranSyns.getList()));
    mHdr.setStatus(1);

    mAuthority = null;
    mGeogcs1 = geogcs1Obj;
    mGeogcs2 = geogcs2Obj;
    mMethod = methodObj;
    mParameters = parmsObjptr;
    mGTconstants = null;
  }


  /**
   * Returns null when the tokenizer reports a nonzero result; parse errors propagate as
   * exceptions.
   */
  public static PeGeogtran fromString(String description)
    throws PeProjectionException {
    if (description == null) {
      throw new PeProjectionException("PeGeogtran.fromString()", 456);
    }

    PeGeogtran geogtran = null;
    PeTokenList list = new PeTokenList();
    if (list.parse(description, "geogtran") == 0) {
      geogtran = new PeGeogtran();
      geogtran.parse(list, 0);
      list.Delete();
    }

    return geogtran;
  }


  private void init() {
    mHdr = new PeHeader(128);
    mAuthority = null;
    mMetadata = null;
    mGeogcs1 = null;
    mGeogcs2 = null;
    mMethod = null;
    mParameters = null;
    mGTconstants = null;
    mConstStatus = 0;
  }


  /**
   * The two coordinate systems are owned and deleted along with this object, so a PeGeogcs shared
   * with another owner would be released here too.
   */
  public void Delete() {
    mHdr.Delete();
    mHdr = null;
    if (mAuthority != null) {
      mAuthority.Delete();
    }
    mAuthority = null;
    if (mMetadata != null) {
      mMetadata.Delete();
    }
    mMetadata = null;
    if (mGeogcs1 != null) {
      mGeogcs1.Delete();
    }
    mGeogcs1 = null;
    if (mGeogcs2 != null) {
      mGeogcs2.Delete();
    }

    mGeogcs2 = null;
    if (mMethod != null) {
      mMethod.Delete();
    }
    mMethod = null;
    if (mGTconstants != null) {
      mGTconstants.Delete();
    }
    mGTconstants = null;
    if (mParameters != null) {
      for (int i = 0; i < 16; i++) {
        if (mParameters[i] != null) {
          mParameters[i].Delete();
          mParameters[i] = null;
        }
      }
    }
    mParameters = null;
  }


  /**
   * Cached constants are not copied: the clone starts with mConstStatus 0 and needs its own
   * loadConstants call; all other parts are deep-copied, and mParameters must be non-null because
   * the slot loop reads it directly.
   */
  @Override
  public PeObject clone() {
    PeGeogtran cln = new PeGeogtran();

    cln.mHdr = mHdr.clone();
    cln.mAuthority = (mAuthority == null ? null : (PeAuthority) mAuthority
      .clone());
    cln.mMetadata = (mMetadata == null ? null : (PeMetadata) mMetadata.clone());
    cln.mGeogcs1 = (PeGeogcs) mGeogcs1.clone();
    cln.mGeogcs2 = (PeGeogcs) mGeogcs2.clone();
    cln.mMethod = (PeMethod) mMethod.clone();

    cln.mParameters = new PeParameter[16];
    cln.mGTconstants = null;

    for (int i = 0; i < 16; i++) {
      if (mParameters[i] == null) {
        cln.mParameters[i] = null;
      }
      else {
        cln.mParameters[i] = (PeParameter) mParameters[i].clone();
      }
    }

    return cln;
  }


  /**
   * Same lazy derive-and-cache behaviour as PeGeogcs.getAuth: null for a code of 0, retried on
   * later calls if construction fails.
   */
  @Override
  public PeAuthority getAuth() {
    if (mAuthority != null) {
      return (mAuthority);
    }
    else if (mHdr.getCode() > 0) {
      try {
        mAuthority = new PeAuthority(mHdr);
      }
      catch (PeProjectionException ePE) {
        mAuthority = null;
      }
      return (mAuthority);
    }
    else {
      return (null);
    }
  }


  @Override
  public int getCode() {
    return mHdr.getCode();
  }


  public int getConstStatus() {
    return mConstStatus;
  }


  /**
   * Null until loadConstants succeeds and again after unloadConstants.
   */
  PeConstants getGTConstants() {
    return mGTconstants;
  }


  public PeGeogcs getGeogcs1() {
    return mGeogcs1;
  }


  public PeGeogcs getGeogcs2() {
    return mGeogcs2;
  }


  public PeMetadata getMetadata() {
    return mMetadata;
  }


  public PeMethod getMethod() {
    return mMethod;
  }


  @Override
  public String getName() {
    return mHdr.getName();
  }


  public PeParameter[] getParameters() {
    return mParameters;
  }


  @Override
  public int getStatus() {
    return mHdr.getStatus();
  }


  @Override
  public int getType() {
    return mHdr.getType();
  }


  /**
   * Parameters must match slot by slot, both empty or both present and equal; then name, source
   * system, target system and method are compared. Swapping source and target makes the objects
   * unequal, while authority, metadata and loaded constants are ignored.
   */
  public boolean isEqual(PeGeogtran object) {
    if ((object == null) ||
        ((mParameters != null) && (object.mParameters == null)) ||
        ((mParameters == null) && (object.mParameters != null))) {
      return false;
    }

    if (mParameters != null) {
      for (int ii = 0; ii < 16; ii++) {
        if (((mParameters[ii] == null) && (object.mParameters[ii] != null)) ||
            ((mParameters[ii] != null) && (object.mParameters[ii] == null)) ||
            ((mParameters[ii] != null) &&
            !mParameters[ii].isEqual(object.mParameters[ii]))) {
          return false;
        }
      }
    }

    if (!PeString.equals(getName(), object.getName()) ||
        !mGeogcs1.isEqual(object.mGeogcs1) ||
        !mGeogcs2.isEqual(object.mGeogcs2) ||
        !mMethod.isEqual(object.mMethod)) {
      return false;
    }

    return true;
  }


  @Override
  public boolean isEqual(PeObject obj) {
    if ((obj == null) || !(obj instanceof PeGeogtran)) {
      return false;
    }
    return isEqual((PeGeogtran) obj);
  }


  /**
   * Frees any previous constants first, resetting the status to 0. If the method has a constant
   * function, slot 15 must hold a parameter because its name is read unconditionally. Returns
   * false only when the function yields null, e.g. a method without a function sets status 2 and
   * returns true.
   */
  public boolean loadConstants() {
    boolean retval = true;

    unloadConstants();
    PeGTConstFunction constFunc = mMethod.getGTConstFunc();
    if (constFunc != null) {
      mGTconstants = constFunc.func(mParameters[15]
        .getName());
      if (mGTconstants != null) {
        mConstStatus = 1;
      }
      else {
        retval = false;
        mConstStatus = -1;
      }
    }
    else {
      mConstStatus = 2;
    }

    return (retval);
  }


  /**
   * Same extent and name rules as PeGeogcs.parse; the first geogcs child becomes the source and
   * the second the target, parameters are optional, and fields change only after all checks pass.
   */
  int parse(PeTokenList tlist, int index1) throws PeProjectionException {
    String tran_name = null;
    PeAuthority authority = null;
    PeMetadata metadata = null;
    PeGeogcs geogcs1 = null;
    PeGeogcs geogcs2 = null;
    PeMethod method = null;
    PeParameter[] parameters = null;

    if (index1 >= tlist.getSize()) {
      throw new PeProjectionException("PeGeogtran.parse()", 462, PeConvert
        .itoa(index1));
    }
    parameters = new PeParameter[16];
    for (int i = 0; i < 16; i++) {
      parameters[i] = null;
    }
    int tLevel = tlist.getLevel(index1);
    int index2 = index1 + 1;
    while (index2 < tlist.getSize()) {
      int aLevel = tlist.getLevel(index2);
      if (aLevel <= tLevel) {
        break;
      }
      index2++;
    }
    if ((index2 - index1) < 2) {
      throw new PeProjectionException("PeGeogtran.parse()", 459);
    }
    if (!PeString.equals(tlist.getString(index1), "geogtran")) {
      throw new PeProjectionException("PeGeogtran.parse()", 466, "geogtran");
    }

    // process data for this entity
    int index = index1 + 1;

    // the geogtran name immediately follows the keyword
    int aLevel = tlist.getLevel(index);
    if (aLevel > (tLevel + 1)) {
      throw new PeProjectionException("PeGeogtran.parse()", 465);
    }
    tran_name = tlist.getString(index++);
    while (index < index2) {
      aLevel = tlist.getLevel(index);
      if (aLevel < (tLevel + 1)) {
        throw new PeProjectionException("PeGeogtran.parse()", 460);
      }

      // authority
      if (PeString.equals(tlist.getString(index),
        "authority")) {
        if (authority != null) {
          throw new PeProjectionException("PeGeogtran.parse()", 403);
        }
        authority = new PeAuthority();
        index = authority.parse(tlist, index);
      }
      // metadata
      else if (PeString.equals(tlist.getString(index),
          "metadata")) {
        if (metadata != null) {
          throw new PeProjectionException("PeGeogtran.parse()", 472);
        }
        metadata = new PeMetadata();
        index = metadata.parse(tlist, index);
      }
      // geogcs
      else if (PeString.equals(tlist.getString(index),
          "geogcs")) {
        // A third geogcs child is an error.
        if ((geogcs1 != null) && (geogcs2 != null)) {
          throw new PeProjectionException("PeGeogtran.parse()", 406);
        }
        if (geogcs1 == null) {
          geogcs1 = new PeGeogcs();
          index = geogcs1.parse(tlist, index);
        }
        else {
          geogcs2 = new PeGeogcs();
          index = geogcs2.parse(tlist, index);
        }
      }
      // method
      else if (PeString.equals(tlist.getString(index),
          "method")) {
        if (method != null) {
          throw new PeProjectionException("PeGeogtran.parse()", 410);
        }
        method = new PeMethod();
        index = method.parse(tlist, index);
      }
      // parameter
      else if (PeString.equals(tlist.getString(index),
          "parameter")) {
        PeParameter parm = new PeParameter();
        index = parm.parse(tlist, index);
        String name = parm.getName();
        // The parameter's name selects its slot, so each name maps to one position whatever its
        // order in the text.
        PeParmListEntry entry = PeParmList.getEntry(name);
        if (entry == null) {
          throw new PeProjectionException("PeGeogtran.parse()", 423);
        }
        // Entries whose mType lacks bit 0x80 are refused here even though PeParmList knows the
        // name.
        if ((entry.mType & 0x80) == 0) {
          throw new PeProjectionException("PeGeogtran.parse()", 424);
        }
        int idx = entry.mIndex;
        // Two parameters resolving to the same slot are rejected, with the offending name in the
        // error.
        if (parameters[idx] != null) {
          throw new PeProjectionException("PeGeogtran.parse()", 411, name);
        }
        parameters[idx] = parm;
      } else {
        // skip an unknown element together with its nested tokens
        int sLevel = tlist.getLevel(index);
        index++;
        while (index < index2) {
          int dLevel = tlist.getLevel(index);
          if (dLevel <= sLevel) {
            break;
          }
          index++;
        }
      }
    }

    // Both coordinate systems and the method are mandatory.
    if (geogcs1 == null) {
      throw new PeProjectionException("PeGeogtran.parse()", 434);
    }
    if (geogcs2 == null) {
      throw new PeProjectionException("PeGeogtran.parse()", 435);
    }
    if (method == null) {
      throw new PeProjectionException("PeGeogtran.parse()", 439);
    }

    mHdr.setName(PeSynonym.lookup(tran_name, PeGeogtranSyns.getList()));
    mHdr.setStatus(2);

    mAuthority = authority;
    mMetadata = metadata;
    mGeogcs1 = geogcs1;
    mGeogcs2 = geogcs2;
    mMethod = method;
    mParameters = parameters;

    return index2;
  }


  @Override
  public void setAuth(PeAuthority val) {
    if (mAuthority != null) {
      mAuthority.Delete();
    }
    mAuthority = val;
  }


  @Override
  public void setCode(int elementType, String authName, String authCode) {
    mHdr.setCode(elementType, authName, authCode);
  }


  public void setMetadata(PeMetadata val) {
    // A null argument fails instanceof and leaves the existing metadata untouched.
    if (val instanceof PeMetadata) {
      if (mMetadata != null) {
        mMetadata.Delete();
      }
      mMetadata = val;
    }
  }


  @Override
  public void setStatus(int status) {
    mHdr.setStatus(status);
  }


  @Override
  public String toString() {
    return toString(0);
  }


  @Override
  public String toString(int type) {
    PeAuthority authority = null;
    
    // Authority handling follows PeGeogcs.toString: bit 2 keeps type for the parts, while bit 1
    // alone clears bits 1 and 2 so nested systems omit their authorities.
    if ((type & 2) != 0) {
      authority = getAuth();
    } else if ((type & 1) != 0) {
      authority = getAuth();
      type = type & (~3);
    }

    String lstr = 
      "geogtran".toUpperCase() + "[\"" + 
      getName() + "\"" +
      "," + mGeogcs1.toString(type) +
      "," + mGeogcs2.toString(type) + 
      "," + mMethod.toString(type);
    
    // Parameters are written in slot order, not input order, so parsing and then printing can
    // reorder them.
    if (mParameters != null) {
      for (int i = 0; i < 16; i++) {
        if (mParameters[i] != null) {
          lstr += "," + mParameters[i].toString(type);
        }
      }
    }
    
    if (mMetadata != null) {
      lstr += "," + mMetadata.toString(type);
    }
    
    if (authority != null) {
      lstr += "," + authority.toString(type);
    }
    lstr += "]";

    return (lstr);
  }


  public void unloadConstants() {
    // Only acts when constants are held, so a status of -1 or 2 survives this call; loadConstants
    // then overwrites it.
    if (mGTconstants != null) {
      mGTconstants.Delete();
      mGTconstants = null;
      mConstStatus = 0;
    }
  }
}
