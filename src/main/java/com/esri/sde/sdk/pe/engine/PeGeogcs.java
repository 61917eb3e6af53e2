/*
 * Models a geographic coordinate system made of a name, a datum, a prime meridian and an angular
 * unit, with optional authority and metadata. An instance is built either by the public
 * constructor, which checks its inputs and sets status 1, or from text: fromString tokenizes the
 * description and parse walks the token list by nesting level, hands each child element to that
 * element's own parser, and sets status 2. Both paths pass the name through PeSynonym.lookup with
 * the PeGeogcsSyns table. toString emits an uppercase GEOGCS[...] string from the same parts, and
 * getAuth derives and caches an authority from the header code when none was given.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeGeogcs extends PeCoordsys {

  private PeHeader mHdr;
  private PeMetadata mMetadata;
  private PeAuthority mAuthority;
  private PeDatum mDatum;
  private PePrimem mPrimem;
  private PeUnit mUnit;


  /**
   * Leaves every part null beside a fresh header, so it is only usable once parse or clone has
   * filled the datum, prime meridian and unit.
   */
  PeGeogcs() {
    init();
  }


  /**
   * A null name passes the length check, but a name of 64 or more characters is rejected; the part
   * checks run in this order, so with several parts missing the datum error is the one reported.
   */
  public PeGeogcs(String name, PeDatum datum, PePrimem primem, PeUnit unit)
    throws PeProjectionException {
    if ((name != null) && (name.length() >= 64)) {
      throw new PeProjectionException("PeGeogcs()", 354, name);
    }
    if (datum == null) {
      throw new PeProjectionException("PeGeogcs()", 334);
    }
    if (primem == null) {
      throw new PeProjectionException("PeGeogcs()", 329);
    }
    if (unit == null) {
      throw new PeProjectionException("PeGeogcs()", 324);
    }

    init();
    // Status 1 marks an object assembled from parts, while parse sets 2.
    mHdr.setName(PeSynonym.lookup(name, PeGeogcsSyns.getList()));
    mHdr.setStatus(1);

    mAuthority = null;
    mDatum = datum;
    mPrimem = primem;
    mUnit = unit;
  }


  /**
   * Returns null, rather than throwing, when the tokenizer reports a nonzero result; errors found
   * while parsing the tokens propagate as exceptions.
   */
  public static PeGeogcs fromString(String description)
    throws PeProjectionException {
    if (description == null) {
      throw new PeProjectionException("PeGeogcs.fromString()", 456);
    }

    PeGeogcs geogcs = null;
    PeTokenList list = new PeTokenList();
    if (list.parse(description, "geogcs") == 0) {
      geogcs = new PeGeogcs();
      geogcs.parse(list, 0);
      list.Delete();
    }

    return geogcs;
  }


  private void init() {
    mHdr = new PeHeader(1);
    mAuthority = null;
    mMetadata = null;
    mDatum = null;
    mPrimem = null;
    mUnit = null;
  }


  /**
   * After this call mHdr is null, so header-backed getters such as getName or getCode would throw;
   * the object must not be used again.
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
    if (mDatum != null) {
      mDatum.Delete();
    }
    mDatum = null;
    if (mPrimem != null) {
      mPrimem.Delete();
    }
    mPrimem = null;
    if (mUnit != null) {
      mUnit.Delete();
    }
    mUnit = null;
  }


  /**
   * Deep copy: authority and metadata are optional and null-checked, but datum, prime meridian and
   * unit are cloned unconditionally, relying on the constructor or parse having set them.
   */
  @Override
  public PeObject clone() {
    PeGeogcs cln = new PeGeogcs();

    cln.mHdr = mHdr.clone();
    cln.mAuthority = (mAuthority == null ? null : (PeAuthority) mAuthority.clone());
    cln.mMetadata = (mMetadata == null ? null : (PeMetadata) mMetadata.clone());
    cln.mDatum = (PeDatum) mDatum.clone();
    cln.mPrimem = (PePrimem) mPrimem.clone();
    cln.mUnit = (PeUnit) mUnit.clone();

    return cln;
  }


  /**
   * Lazily derives the authority from the header when its code is positive and caches it; if
   * construction fails the cache stays null, so a later call retries, and a code of 0 always
   * yields null.
   */
  @Override
  public PeAuthority getAuth() {
    if (mAuthority != null) {
      return mAuthority;
    }
    else if (mHdr.getCode() > 0) {
      try {
        mAuthority = new PeAuthority(mHdr);
      }
      catch (PeProjectionException ePE) {
        mAuthority = null;
      }
      return mAuthority;
    }
    else {
      return null;
    }
  }


  @Override
  public int getCode() {
    return mHdr.getCode();
  }


  public PeDatum getDatum() {
    return mDatum;
  }


  @Override
  public PeMetadata getMetadata() {
    return mMetadata;
  }


  @Override
  public String getName() {
    return mHdr.getName();
  }


  public PePrimem getPrimem() {
    return mPrimem;
  }


  @Override
  public int getStatus() {
    return mHdr.getStatus();
  }


  @Override
  public int getType() {
    return mHdr.getType();
  }


  public PeUnit getUnit() {
    return mUnit;
  }


  @Override
  public boolean isEqual(PeCoordsys obj) {
    // Any PeCoordsys other than a PeGeogcs, such as a projected system, compares unequal.
    if ((obj == null) || !(obj instanceof PeGeogcs)) {
      return false;
    }
    return isEqual((PeGeogcs) obj);
  }


  /**
   * Compares the name, then datum, prime meridian and unit in that order and stops at the first
   * mismatch; authority, metadata and status are ignored, so two systems differing only in
   * authority code are equal.
   */
  public boolean isEqual(PeGeogcs object) {
    if ((object == null) || !PeString.equals(getName(), object.getName())) {
      return false;
    }

    if (!mDatum.isEqual(object.getDatum())) {
      return false;
    }
    if (!mPrimem.isEqual(object.getPrimem())) {
      return false;
    }
    if (!mUnit.isEqual(object.getUnit())) {
      return false;
    }

    return true;
  }


  @Override
  public boolean isEqual(PeObject obj) {
    if ((obj == null) || !(obj instanceof PeGeogcs)) {
      return false;
    }
    return isEqual((PeGeogcs) obj);
  }


  /**
   * Parses the element starting at index1 and returns the index just past it, so an enclosing
   * parser can continue from there; object fields are assigned only after every check passes, so a
   * thrown error leaves this object unchanged.
   */
  int parse(PeTokenList tlist, int index1) throws PeProjectionException {
    String geog_name = null;
    PeAuthority authority = null;
    PeMetadata metadata = null;
    PeDatum datum = null;
    PePrimem primem = null;
    PeUnit unit = null;

    if (index1 >= tlist.getSize()) {
      throw new PeProjectionException("PeGeogcs.parse()", 462, PeConvert
        .itoa(index1));
    }
    // The element's extent runs to the first later token whose level is not deeper than the
    // keyword's: for levels geogcs 0, name 1, datum 1, child 2, primem 1, unit 1, then a token at
    // 0, index2 stops at that last token.
    int tLevel = tlist.getLevel(index1);
    int index2 = index1 + 1;
    while (index2 < tlist.getSize()) {
      int aLevel = tlist.getLevel(index2);
      if (aLevel <= tLevel) {
        break;
      }
      index2++;
    }
    // At least the keyword and a name token are required.
    if ((index2 - index1) < 2) {
      throw new PeProjectionException("PeGeogcs.parse()", 459);
    }
    if (!PeString.equals(tlist.getString(index1), "geogcs")) {
      throw new PeProjectionException("PeGeogcs.parse()", 466, "geogcs");
    }

    // process data for this entity
    int index = index1 + 1;

    // the geogcs name immediately follows the keyword
    int aLevel = tlist.getLevel(index);
    // The name must be a direct child of the keyword, not a nested token.
    if (aLevel > (tLevel + 1)) {
      throw new PeProjectionException("PeGeogcs.parse()", 465);
    }
    geog_name = tlist.getString(index++);
    while (index < index2) {
      aLevel = tlist.getLevel(index);
      if (aLevel < (tLevel + 1)) {
        throw new PeProjectionException("PeGeogcs.parse()", 460);
      }

      // authority
      if (PeString.equals(tlist.getString(index),
        "authority")) {
        if (authority != null) {
          throw new PeProjectionException("PeGeogcs.parse()", 403);
        }
        authority = new PeAuthority();
        // Each child parser returns the index after its own subtree, which is what advances this
        // loop.
        index = authority.parse(tlist, index);
      }
      // metadata
      else if (PeString.equals(tlist.getString(index),
          "metadata")) {
        if (metadata != null) {
          throw new PeProjectionException("PeGeogcs.parse()", 472);
        }
        metadata = new PeMetadata();
        index = metadata.parse(tlist, index);
      }
      // datum
      else if (PeString.equals(tlist.getString(index),
          "datum")) {
        if (datum != null) {
          throw new PeProjectionException("PeGeogcs.parse()", 405);
        }
        datum = new PeDatum();
        index = datum.parse(tlist, index);
      }
      // primem
      else if (PeString.equals(tlist.getString(index),
          "primem")) {
        if (primem != null) {
          throw new PeProjectionException("PeGeogcs.parse()", 412);
        }
        primem = new PePrimem();
        index = primem.parse(tlist, index);
      }
      // unit
      else if (PeString.equals(tlist.getString(index),
          "unit") ||
          PeString.equals(tlist.getString(index), "angunit")) {
        if (unit != null) {
          throw new PeProjectionException("PeGeogcs.parse()", 416);
        }
        unit = new PeUnit();
        index = unit.parse(tlist, index);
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

    // Datum, prime meridian and unit are mandatory, while authority and metadata may be absent.
    if (datum == null) {
      throw new PeProjectionException("PeGeogcs.parse()", 431);
    }
    if (primem == null) {
      throw new PeProjectionException("PeGeogcs.parse()", 440);
    }
    if (unit == null) {
      throw new PeProjectionException("PeGeogcs.parse()", 446);
    }

    mHdr.setName(PeSynonym.lookup(geog_name, PeGeogcsSyns.getList()));
    mHdr.setStatus(2);

    mAuthority = authority;
    mMetadata = metadata;
    mDatum = datum;
    mPrimem = primem;
    mUnit = unit;

    return index2;
  }


  @Override
  public void setAuth(PeAuthority val) {
    // The previous authority is released, and the passed object becomes the one this object later
    // deletes.
    if (mAuthority != null) {
      mAuthority.Delete();
    }
    mAuthority = val;
  }


  @Override
  public void setCode(int elementType, String authName, String authCode) {
    mHdr.setCode(elementType, authName, authCode);
  }


  @Override
  public void setMetadata(PeMetadata val) {
    // instanceof is false for null, so passing null leaves the current metadata in place rather
    // than clearing it.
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
    // Bit 2 appends the authority and passes type unchanged to the parts; bit 1 alone appends it
    // but clears bits 1 and 2 for the parts, e.g. type 1 gives children type 0 so only this level
    // shows an authority, while type 3 gives children 3.
    if ((type & 2) != 0) {
      authority = getAuth();
    } else if ((type & 1) != 0) {
      authority = getAuth();
      type = type & (~3);
    }

    String lstr = "geogcs".toUpperCase()
        + "[\"" + getName() + "\"" 
        + "," + mDatum.toString(type) 
        + "," + mPrimem.toString(type)
        + "," + mUnit.toString(type);
    if (mMetadata != null) {
      lstr += "," + mMetadata.toString(type);
    }
    if (authority != null) {
      lstr += "," + authority.toString(type);
    }
    lstr += "]";

    return (lstr);
  }
}
