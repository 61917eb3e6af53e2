package com.esri.sde.sdk.pe.engine;

//---------------------------------------------------------------------
/**
 * The <code>PeHVCoordsys</code> is a joint coordinate system which includes
 * both horizontal and vertical axis.<P>
 *
 */
// ****************************************************************************

public final class PeHVCoordsys extends PeObject {

//-------------------------------------------------------------------------<P>

  private PeHeader mHdr;
  /**
   * The horizontal and vertical members are owned: Delete and clone reach into both.
   */
  private PeAuthority mAuthority;
  private PeMetadata mMetadata;
  private PeCoordsys mCoordsys;
  private PeVertcs mVertcs;

//-------------------------------------------------------------------------<P>

  PeHVCoordsys() {
    init();
  }

//-------------------------------------------------------------------------<P>

  /**
   * Initializes the composited coordinate systems based on the given components
   * i.e. a horizontal coordinate system (Projcs or Geogcs), and a vertical coordinate
   * system (Vertcs).
   * A composited coordinate system with at least one coordinate system is
   * required.
   *
   * @param coordsys The horizontal coordinate system of either type Projcs or Geogcs.
   * @param vertcs The vertical coordinate system.
   */
  public PeHVCoordsys(PeCoordsys coordsys, PeVertcs vertcs) throws PeProjectionException {

    // At least one of the two systems is required; the name stays null, which changes toString.
    if ((coordsys == null) && (vertcs == null))
      throw new PeProjectionException("PeHVCoorsys()",
                                      339 );

    init();
    mHdr.setStatus(1);

    mCoordsys = coordsys;
    mVertcs = vertcs;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Initializes the composited coordinate systems based on the given components
   * i.e. a horizontal coordinate system (Projcs or Geogcs), and a vertical coordinate
   * system (Vertcs).
   * A composited coordinate system with at least one coordinate system is
   * required.
   *
   * @param name The name of the composited coordinate system.
   * @param coordsys The horizontal coordinate system.
   * @param vertcs The vertical coordinate system.
   */
  public PeHVCoordsys(String name, PeCoordsys coordsys, PeVertcs vertcs) throws PeProjectionException {

    // Names of 64 or more characters are rejected, and the name is checked before the systems.
    if ((name != null) && (name.length() >= 64))
      throw new PeProjectionException("PeHVCoordsys()",
                                      354,
                                      name);

    if ((coordsys == null) && (vertcs == null))
      throw new PeProjectionException("PeHVCoordsys()",
                                      339 );

    init();

    mHdr.setName(PeSynonym.lookup(name, PeHVCoordsysSyns.getList()));
    mHdr.setStatus(1);

    mCoordsys = coordsys;
    mVertcs = vertcs;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Creates a composited coordinate system from its string description.
   * @param string The string description of a composited coordinate system or a projected or geographic coordinate system.
   * @return The composited coordinate system from the string description.
   * @exception PeProjectionException If the string does not describe a composited coordinate system.
   */
  public static PeHVCoordsys fromString(String string) throws PeProjectionException {
    if (string == null)
      throw new PeProjectionException("PeHVCoordsys.fromString()",
          456);
    
    PeHVCoordsys hvcoord = null;
    // Without a leading hvcoordsys keyword, the embedded PROJCS or GEOGCS and VERTCS are searched
    // for and parsed one by one.
    if (PeString.equalsLen2(string, "hvcoordsys")) {
      PeTokenList tlist = new PeTokenList();
      if (tlist.parse(string, "hvcoordsys") == 0) {
        hvcoord = new PeHVCoordsys();
        hvcoord.parse(tlist, 0);
        tlist.Delete();
      }
    } else {
      int index;
      PeCoordsys coordsys = null;
      PeVertcs vertcs = null;

      // PROJCS is tried before GEOGCS, so a string that holds both yields only the projected
      // system.
      index = PeString.indexOf(string, "projcs");
      if (index >= 0) {
        // The substring reaches to the end of the string, so the sub-parser sees the text that
        // follows as well.
        coordsys = PeProjcs.fromString(string.substring(index));
      } else if ((index = PeString.indexOf(string, "geogcs")) >= 0) {
        coordsys = PeGeogcs.fromString(string.substring(index));
      }
      if ((index = PeString.indexOf(string, "vertcs")) >= 0) {
        vertcs = PeVertcs.fromString(string.substring(index));
      }

      // When nothing is found, null is returned instead of an exception being thrown.
      if ((coordsys != null) || (vertcs != null)) {
        hvcoord = new PeHVCoordsys(coordsys, vertcs);
        // Set after construction because the constructor sets status 1.
        hvcoord.mHdr.setStatus(2);
      }
    }
    
    return (hvcoord);
  }

//-------------------------------------------------------------------------<P>

  private void init() {
    // Header type 16 marks this object as a composited coordinate system.
    mHdr = new PeHeader(16);
    mAuthority = null;
    mMetadata = null;
    mCoordsys = null;
    mVertcs = null;
  }

//-------------------------------------------------------------------------<P>

  public void Delete() {
    mHdr.Delete();
    mHdr = null;

    if (mAuthority != null)
      mAuthority.Delete();
    mAuthority = null;

    if (mMetadata != null)
      mMetadata.Delete();
    mMetadata = null;

    // The member systems are deleted too, including any passed to the constructor by the caller.
    if (mCoordsys != null)
      mCoordsys.Delete();
    mCoordsys = null;

    if (mVertcs != null)
      mVertcs.Delete();
    mVertcs = null;
  }

//-------------------------------------------------------------------------<P>

  public PeObject clone() {
    PeHVCoordsys coordsys = new PeHVCoordsys();
    coordsys.mHdr = mHdr.clone();
    coordsys.mAuthority = (mAuthority == null) ? null
                            : (PeAuthority)mAuthority.clone();
    coordsys.mMetadata = (mMetadata == null) ? null
                            : (PeMetadata)mMetadata.clone();
    coordsys.mCoordsys = (mCoordsys == null) ? null
                            : (PeCoordsys)mCoordsys.clone();
    coordsys.mVertcs = (mVertcs == null) ? null
                            : (PeVertcs)mVertcs.clone();
    return (coordsys);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the Authority of this <code>PeHVCoordsys</code>.
   * @return The authority for this coordinate system or null.
   */
  public PeAuthority getAuth() {
    PeAuthority auth = null;
    if (mAuthority != null)
      auth = mAuthority;
    else if (mHdr.getCode() > 0) {
      try {
        mAuthority = new PeAuthority(mHdr);
      }
      catch (PeProjectionException ex) {
        mAuthority = null;
      }
      auth = mAuthority;
    }

    return (auth);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the code number of this <code>PeHVCoordsys</code>.
   * @return Always -1.
   */
  public int getCode() {
    // The header code is ignored here, but getAuth still reads it.
    return (-1);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the horizontal coordinate system of this composited coordinate system.
   * @return The horizontal coordinate system which can be Projcs or Geogcs.
   */
  public PeCoordsys getCoordsys() {
    return (mCoordsys);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the metadata object associated with this composited coordinate system.
   */
  public PeMetadata getMetadata() {
    return (mMetadata);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the name of this object.
   * @return The name of this object.
   */
  public String getName() {
    return (mHdr.getName());
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the definition status (how this object was defined).
   * @return One of the definition status codes described in
   *   <code>PeMeta</code>.
   */
  public int getStatus() {
    return (mHdr.getStatus());
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the type of this object.
   * @return The type of this object.
   */
  public int getType() {
    return (mHdr.getType());
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the vertical coordinate system of this composite coordinate system.
   * @return The vertical coordinate system.
   */
  public PeVertcs getVertcs() {
    return (mVertcs);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Determines if this <code>PeHVCoordsys</code> is equal to
   * the given <code>PeHVCoordsys</code>.
   * @param other The <code>PeHVCoordsys</code> to compare against.
   * @return true if this <code>PeHVCoordsys</code> is equal to
   * the given <code>PeHVCoordsys</code>, otherwise false.
   */
  public boolean isEqual(PeHVCoordsys other) {
    // A member present on one side and missing on the other gives false; names and authority are
    // not compared.
    return ((other == null)
            || ((mCoordsys != null) && (other.mCoordsys == null))
            || ((mCoordsys == null) && (other.mCoordsys != null))
            || ((mVertcs != null) && (other.mVertcs == null))
            || ((mVertcs == null) && (other.mVertcs != null)))
            ? false
            : ((mCoordsys == null) ? true
                 : mCoordsys.isEqual(other.mCoordsys))
              && ((mVertcs == null) ? true
                 : mVertcs.isEqual(other.mVertcs));
  }

//-------------------------------------------------------------------------<P>

  /**
   * Determines if this <code>PeHVCoordsys</code> is equal
   * to the given <code>PeObject</code>.
   * @param other The <code>PeObject</code> to compare with.
   * @return true if this <code>PeHVCoordsys</code> is equal
   * to the given <code>PeObject</code>.
   */
  public boolean isEqual(PeObject other) {
    return ((other != null) && (other instanceof PeHVCoordsys))
            ? isEqual((PeHVCoordsys)other)
            : false;
  }

//-------------------------------------------------------------------------<P>

  /**     <B>[PRIVATE, for internal use only]</B><BR>
   *  Parses a PeHVCoordsys object from the token list object.
   *  @param tlist The token list object contains the parsed
   *                    <code>PeHVCoordsys</code>.
   *  @param start The start token position to parse.
   *  @return The position of the next token after this object.
   *  @exception PeProjectionException if a parsing error occured like
   *       wrong or missing tokens
   */
  int parse(PeTokenList tlist, int start)
    throws PeProjectionException {

    PeAuthority auth = null;
    PeMetadata meta = null;
    PeCoordsys coordsys = null;
    PeVertcs vertcs = null;

    if (start >= tlist.getSize())
      throw new PeProjectionException("PeHVCoordsys.parse()",
                                      462,
                                      PeConvert.itoa(start));
    int level = tlist.getLevel(start);

    // find a ] token for this object
    int end = start + 1;
    while ((end < tlist.getSize()) && (tlist.getLevel(end) > level))
      ++end;

    if (end-start < 2)
      throw new PeProjectionException("PeHVCoordsys.parse()",
                                      459);

    // HVCoordsys[name, ...]
    // If (Not _coordsys_token) Then
    //    Error: <<hvcoordsys parse error>>
    // End
    if ((!PeString.equals(tlist.getString(start), "hvcoordsys"))
        && (!PeString.equals(tlist.getString(start), "COMPD_CS")))
      throw new PeProjectionException("PeHVCoordsys.parse()",
                                      466,
                                      "hvcoordsys");
    // the name must follow directly on the next level
    ++start;
    if (tlist.getLevel(start) > level+1)
      throw new PeProjectionException("PeHVCoordsys.parse()",
                                      465);
    String name = tlist.getString(start++);

    // parse all members of this hvcoordsys
    // Could be objects like
    // METADATA, AUTHORITY, PROJCS, GEOGCS, VERTCS
    while (start < end) {
      // _level should be level+1
      if (tlist.getLevel(start) < level+1)
        throw new PeProjectionException("PeHVCoordsys.parse()",
                                        460);

      if (PeString.equals(tlist.getString(start), "authority")) {
        if (auth != null)
          throw new PeProjectionException("PeHVCoordsys.parse()",
                                          403);
        auth = new PeAuthority();
        start = auth.parse(tlist, start);
      }
      else if (PeString.equals(tlist.getString(start), "metadata")) {
        if (meta != null)
          throw new PeProjectionException("PeHVCoordsys.parse()",
                                          472);
        meta = new PeMetadata();
        start = meta.parse(tlist, start);
      }
      else if (PeString.equals(tlist.getString(start), "projcs")) {
        // PROJCS and GEOGCS share one slot, so two horizontal systems throw 404 whatever their
        // types.
        if (coordsys != null)
          throw new PeProjectionException("PeHVCoordsys.parse()",
                                          404);
        coordsys = new PeProjcs();
        start = ((PeProjcs)coordsys).parse(tlist, start);
      }
      else if (PeString.equals(tlist.getString(start), "geogcs")) {
        if (coordsys != null)
          throw new PeProjectionException("PeHVCoordsys.parse()",
                                          404);
        coordsys = new PeGeogcs();
        start = ((PeGeogcs)coordsys).parse(tlist, start);
      }
      else if (PeString.equals(tlist.getString(start), "vertcs")) {
        if (vertcs != null)
          throw new PeProjectionException("PeHVCoordsys.parse()",
                                          418);
        vertcs = new PeVertcs();
        start = vertcs.parse(tlist, start);
      }
      else {
        // Skip all definitions after the name.
        int nest = start + 1;
        while (nest < end)
        {
          if (tlist.getLevel(nest) > tlist.getLevel(start))
            ++nest;
          else
            break;
        }
        // start already points then to the next token
        start = nest;
      }
    }

    // If not OK
    //   Error: <<invalid hvcoordsys found>>
    if ((coordsys == null) && (vertcs == null))
      throw new PeProjectionException("PeHVCoordsys.parse()",
                                      430);
    mHdr.setName(PeSynonym.lookup(name, PeHVCoordsysSyns.getList()));
    mHdr.setStatus(2);
    mAuthority = auth;
    mMetadata = meta;
    mCoordsys = coordsys;
    mVertcs = vertcs;

    return end;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the <code>Authority</code> of this <code>PeHVCoordsys</code>.
   * @param auth The authority to supply for this coordinate system.
   */
  public void setAuth(PeAuthority auth) {
    if (mAuthority != null)
      mAuthority.Delete();
    mAuthority = auth;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Does nothing for a composited coordinate system.
   * @param code The code number of this coordinate system.
   * @param authName The authority name.
   * @param autVer The authority version.
   */
  public void setCode(int code, String authName, String autVer) {
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the metadata object associated with this composited coordinate system.
   */
  public void setMetadata(PeMetadata meta) {
    // False for null, so a null argument leaves the current metadata in place.
    if (meta instanceof PeMetadata) {
      if (mMetadata != null)
        mMetadata.Delete();
      mMetadata = meta;
    }
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the definition status (how this object was defined).
   * @param status One of the definition status codes described in PeMeta.
   */
  public void setStatus(int status) {
    mHdr.setStatus(status);
  }

//-------------------------------------------------------------------------<P>

  /** 
   * Gets the string description of this object.
   * @return The string description.
   */
  public String toString() {
    return (toString(0));
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the string description of this object using a specific level of verbosity.
   * @param options A combination of flags describing what options will be included
   *     in the string description.
   * @return The string description.
   */
  public String toString(int options) {
    String buf = "";

    // Without a name, no HVCOORDSYS wrapper is written; only the members are joined by a comma,
    // and metadata and authority are left out.
    if (getName() == null) {
      if (mCoordsys != null)
        buf += mCoordsys.toString(options);
      if (mVertcs != null) {
        if (buf.length() > 0)
          buf += ',';
        buf += mVertcs.toString(options);
      }
    }
    else {
      PeAuthority auth = null;
      // both flag bits request the authority; with bit 1 alone the
      // authority flags are not passed on to the members
      if ((options & 2) != 0)
        auth = getAuth();
      else if ((options & 1) != 0) {
        auth = getAuth();
        // Clearing bits 1 and 2 keeps the members from writing their own authorities; the other
        // bits are kept.
        options &= ~3;
      }

      buf = "hvcoordsys".toUpperCase();
      buf += "[\"" + getName() + "\"";
      if (mCoordsys != null)
        buf += ',' + mCoordsys.toString(options);
      if (mVertcs != null)
        buf += ',' + mVertcs.toString(options);
      if (mMetadata != null)
        buf += ',' + mMetadata.toString(options);
      if (auth != null)
        buf += ',' + auth.toString(options);
      buf += ']';
    }

    return (buf);
  }
}
