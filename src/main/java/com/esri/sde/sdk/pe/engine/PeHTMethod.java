package com.esri.sde.sdk.pe.engine;

//---------------------------------------------------------------------
/**
 *
 * The <code>PeHTMethod</code> stores the h-transformation method as well as
 *  the authority.<P>
 *
 */
public final class PeHTMethod extends PeObject {

//-------------------------------------------------------------------------<P>

  private PeHeader mHdr;
  /**
   * Null until set or parsed; getAuth builds it lazily from the header when the header carries a
   * positive code.
   */
  private PeAuthority mAuthority;
  /**
   * A custom function set by the three-argument constructor; when null, getForward and getInverse
   * fall back to the lookup in PeHTMethList.
   */
  private PeHTMethodFunction mForward;
  private PeHTMethodFunction mInverse;

//-------------------------------------------------------------------------<P>

  PeHTMethod() {
    // Leaves the name null and status 0; used by fromString and clone, which fill the fields
    // afterwards.
    init();
  }

//-------------------------------------------------------------------------<P>

  /**
   * Initializes this <code>PeHTMethod</code> with the specified
   *      name of a pre-defined Horizontal Transformation Method.
   * @param name - The pre-defined Horizontal Transformation Method name
   * @exception PeProjectionException If the given name is not recognized.
   */
  public PeHTMethod(String name) throws PeProjectionException {
    // The name is checked before init so an unknown name throws before any header is built.
    if (PeHTMethList.getEntry(name) == null)
      throw new PeProjectionException("PeHTMethod()", 306);

    init();

    // The stored name is the synonym lookup result, which may differ from the name passed in.
    mHdr.setName(PeSynonym.lookup(name, PeHTMethodSyns.getList()));
    mHdr.setStatus(1);

    // Runs after the name is set, because the fill works from this object's current state.
    PeHTMethList.fillHTMethod(this);
  }

//-------------------------------------------------------------------------<P>

  /** <B>[PRIVATE, for internal use only]</B><BR>
   * Initializes this <code>PeHTMethod</code> with the specified
   *      custom Horizontal Transformation Method.
   * @param name - The custom horizontal transformation method description name
   * @param forward - forward horizontal transformation method
   * @param inverse - inverse horizontal transformation method
   * @exception PeProjectionException If the name is too long or a function is missing.
   */
  PeHTMethod(String name,
             PeHTMethodFunction forward,
             PeHTMethodFunction inverse)
    throws PeProjectionException {

    // Names of 64 or more characters are rejected; a null name passes and is given to the synonym
    // lookup.
    if ((name != null) && (name.length() >= 64))
      throw new PeProjectionException("PeHTMethod()",
                                      354,
                                      name);

    // Both directions are required, since a custom method has no table entry to fall back on.
    if ((forward == null) || (inverse == null))
      throw new PeProjectionException("PeHTMethod()",
                                      340 );

    init();

    // Status 1 here and in the name constructor, against 2 for objects built by parse.
    mHdr.setName(PeSynonym.lookup(name, PeHTMethodSyns.getList()));
    mHdr.setStatus(1);

    mForward = forward;
    mInverse = inverse;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Create a Horizontal transformation method from its string description.
   * @param string the string description of this object
   * @exception PeProjectionException If the string does not define a horizontal method.
   */
  public static PeHTMethod fromString(String string) throws PeProjectionException {
    // A null string throws, but a string that fails to tokenize returns null instead of throwing.
    if (string == null)
      throw new PeProjectionException("PeHTMethod.fromString()",
          456);
    
    PeHTMethod htmethod = null;
    PeTokenList tlist = new PeTokenList();
    if (tlist.parse(string, "htmethod") == 0) {
      htmethod = new PeHTMethod();
      htmethod.parse(tlist, 0);
      // The token list is only released when parsing succeeded; if parse throws, Delete is
      // skipped.
      tlist.Delete();
    }
    return (htmethod);
  }
  
//-------------------------------------------------------------------------<P>

  private void init() {
    // Header type 8192 marks this object as a horizontal transformation method.
    mHdr = new PeHeader(8192);
    mAuthority = null;
    mForward = null;
    mInverse = null;
  }

//-------------------------------------------------------------------------<P>

  public void Delete() {
    // After Delete the header is null, so any later getter throws NullPointerException.
    mHdr.Delete();
    mHdr = null;

    if (mAuthority != null)
      mAuthority.Delete();
    mAuthority = null;

    mForward = null;
    mInverse = null;
  }

//-------------------------------------------------------------------------<P>

  public PeObject clone() {
    PeHTMethod htmethod = new PeHTMethod();
    // The function references are shared with the copy, while the header and authority are copied.
    htmethod.mForward = mForward;
    htmethod.mInverse = mInverse;
    htmethod.mHdr = mHdr.clone();
    htmethod.mAuthority = (mAuthority == null) ? null
                             : (PeAuthority)mAuthority.clone();
    return (htmethod);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the <code>Authority</code> (if any) of this <code>PeHTMethod</code>.
   * @return The authority for this horizontal tranformation method or null.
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
        // A failed derivation leaves the field null, so every later call tries again.
        mAuthority = null;
      }
      auth = mAuthority;
    }

    return (auth);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the code number of this <code>PeHTMethod</code>.
   * @return The code number of this horizontal transformation method, or -1 if none.
   */
  public int getCode() {
    return (mHdr.getCode());
  }

//-------------------------------------------------------------------------<P>

  /**
   * <B>[PRIVATE, for internal use only]</B>
   * Gets the forward horizontal transformation method function
   * @return The forward function if available or null.
   */
  PeHTMethodFunction getForward() {
    // A null result is possible when neither a custom function nor a table entry exists.
    return (mForward != null) ? mForward : PeHTMethList.getForward(this);
  }

//-------------------------------------------------------------------------<P>

  /**
   * <B>[PRIVATE, for internal use only]</B>
   * Gets the inverse horizontal transformation method function
   * @return The inverse function if available or null.
   */
  PeHTMethodFunction getInverse() {
    return (mInverse != null) ? mInverse : PeHTMethList.getInverse(this);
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
   * Determines if this <code>PeHTMethod</code> objects is equal to
   * the given <code>PeHTMethod</code> objects.
   * @param other - The <code>PeHTMethod</code> to compare with.
   * @return True if the other method is equal
   *    to this object.
   */
  public boolean isEqual(PeHTMethod other) {
    // Only the names are compared; authority, code and functions are ignored.
    return ((other != null) ? PeString.equals(getName(), other.getName()) : false);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Determines if this <code>PeHTMethod</code> is equal
   * to the given <code>PeObject</code>.
   * @param other - The <code>PeObject</code> to compare with.
   * @return True if the given <code>PeObject</code> are
   *    equal to this <code>PeHTMethod</code>.
   */
  public boolean isEqual(PeObject other) {
    return ((other != null) && (other instanceof PeHTMethod))
      ? isEqual((PeHTMethod)other)
      : false;
  }

//-------------------------------------------------------------------------<P>

  /** <B>[PRIVATE, for internal use only]</B><BR>
     *  Parses </code>PeHTMethod</code> from the token list object.
     *  @param tlist  the token list object contains parsed
     *                    </code>PeHTMethod</code> text.
     *  @param start  the start token position to analyze.
     *  @return the last position to parse actually.
     *  @exception PeProjectionException if the token list
     *       with wrong syntax occured
     */
  int parse(PeTokenList tlist, int start)
    throws PeProjectionException {

    PeAuthority auth = null;

    // Example: a list of 5 tokens with start 5 throws 462 carrying "5".
    if (start >= tlist.getSize())
      throw new PeProjectionException("PeHTMethod.parse()",
                                      462,
                                      PeConvert.itoa(start));
    int level = tlist.getLevel(start);

    // find a ] token for this object
    int end = start + 1;
    // end stops at the first token back at or above this object's level, so it is one past the
    // last member.
    while ((end < tlist.getSize()) && (tlist.getLevel(end) > level))
      ++end;

    // At least the keyword and a name token are needed.
    if (end-start < 2)
      throw new PeProjectionException("PeHTMethod.parse()",
                                      459);

    // HTMETHOD[name]
    // If (not _HTMETHOD_token) Then
    //    Error: <<HTMETHOD parse error>>
    // End
    if (!PeString.equals(tlist.getString(start), "htmethod"))
      throw new PeProjectionException("PeHTMethod.parse()",
                                      466,
                                      "htmethod");
    // the name must follow directly on the next level
    ++start;
    // The name token may not sit deeper than one level below the keyword.
    if (tlist.getLevel(start) > level+1)
      throw new PeProjectionException("PeHTMethod.parse()",
                                      465);
    String name = tlist.getString(start++);

    // parse all members of this HTMETHOD
    while (start < end) {
      // _level should be level+1
      if (tlist.getLevel(start) < level+1)
        throw new PeProjectionException("PeHTMethod.parse()",
                                        460);

      // If _authority_token Then
      //   If auth <> NULL Then
      //       Error: <<more than one AUTHORITY>>
      //    End
      //     auth = NEW Authority(tlist)
      else if (PeString.equals(tlist.getString(start), "authority")) {
        // A second AUTHORITY throws 403 rather than replacing the first.
        if (auth != null)
          throw new PeProjectionException("PeHTMethod.parse()",
                                          403);
        auth = new PeAuthority();
        // parse returns the index after the authority block, which moves the loop forward.
        start = auth.parse(tlist, start);
      }
      else {
        // Skip all definitions after the name.
        int nest = start + 1;
        // Unknown members are skipped together with every token nested deeper than them.
        while (nest < end)
        {
          if (tlist.getLevel(nest) > tlist.getLevel(start))
            ++nest;
          else
            break;
        }
        start = nest;
      }
    }

    mHdr.setName(PeSynonym.lookup(name, PeHTMethodSyns.getList()));
    // Status 2 marks an object defined from a string.
    mHdr.setStatus(2);
    mAuthority = auth;

    // Filled after the name and authority are set, because the lookup depends on the name.
    PeHTMethList.fillHTMethod(this);

    return end;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the <code>Authority</code> (if any) of this <code>PeHTMethod</code>.
   * @param auth - The authority to supply for this horizontal transformation method.
   */
  public void setAuth(PeAuthority auth) {
    // The old authority is deleted even if auth is the same object.
    if (mAuthority != null)
      mAuthority.Delete();
    mAuthority = auth;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the codenumber, authority name and authority version of this transformation.
   * @param code - The code number of this horizontal transformation.
   * @param authName - The authority name.
   * @param autVer - The authority version.
   */
  public void setCode(int code, String authName, String autVer) {
    mHdr.setCode(code, authName, autVer);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the definition status (how this object was defined).
   * @param status - One of the definition status codes described in PeMeta.
   */
  public void setStatus(int status) {
    mHdr.setStatus(status);
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the string description of this object.
   * @return The string description of this object.
   */
  public String toString() {
    return (toString(0));
  }

//-------------------------------------------------------------------------<P>

  /**
   * Gets the string description of this object using a specific
   * level of verbocity.
   * @param options - A combination of flags describing what options
   *   will be included in the string description.
   * @return The string description of this object.
   */
  public String toString(int options) {
    // Bit 2 passes the options to the authority unchanged; bit 1 alone writes the authority with
    // options 0.
    PeAuthority auth = null;
    // both flag bits request the authority; with bit 1 alone the
    // authority itself is written without any options
    if ((options & 2) != 0)
      auth = getAuth();
    else if ((options & 1) != 0) {
      auth = getAuth();
      options = 0;
    }

    // Example: name "X" with no authority gives HTMETHOD["X"].
    String buf = "htmethod".toUpperCase();
    buf += "[\"" + getName() + "\"";
    if (auth != null)
      buf += ',' + auth.toString(options);
    buf += ']';

    return (buf);
  }

//-------------------------------------------------------------------------<P>

} // end of class <code>PeHTMethod</code>
