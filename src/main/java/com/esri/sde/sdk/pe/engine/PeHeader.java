package com.esri.sde.sdk.pe.engine;

//---------------------------------------------------------------------
/**
 * The <code>PeHeader</code> holds the common header data of the
 * projection engine objects.<P>
 *
 */
// ****************************************************************************

public final class PeHeader {

//--------------------------------------------------------------------------<P>

  private int mType;
  private int mStatus;
  private int mCode;
  private String mName;
  private String mAuthName;
  private String mAuthVersion;

//--------------------------------------------------------------------------<P>

  /**
  * Creates a new <code>PeHeader</code> with the given type.
  * @param value the type of object using the defined values for a PE object.
  */
  public PeHeader(int value) {
    mType = value;
    mStatus = 0;
    // -1 marks no code; the getAuth methods treat only positive codes as real.
    mCode = -1;
    mName = null;
    mAuthName = null;
    mAuthVersion = null;
  }

//-------------------------------------------------------------------------<P>

  /**
   * free all class members.
   */
  public void Delete() {
    // Type, status and code are kept; only the string fields are cleared.
    mName = null;
    mAuthName = null;
    mAuthVersion = null;
  }

//-------------------------------------------------------------------------<P>

  /**
   * clone this object and return the reference to the cloned object.
   */
  protected PeHeader clone() {
    // Strings are immutable, so sharing them with the copy is enough.
    PeHeader clone = new PeHeader(mType);
    clone.mStatus = mStatus;
    clone.mCode = mCode;
    clone.mName = mName;
    clone.mAuthName = mAuthName;
    clone.mAuthVersion = mAuthVersion;
    return (clone);
  }

//-------------------------------------------------------------------------<P>

  /**
   * returns the name of the authority for this object.
   * @return name of the authority
   */
  public String getAuthName() {
    return mAuthName;
  }

//-------------------------------------------------------------------------<P>

  /**
   * returns the version of the authority for this object.
   * @return version of the authority
   */
  public String getAuthVersion() {
    return mAuthVersion;
  }

//-------------------------------------------------------------------------<P>

  /**
   * returns the code in the authority for this object.
   * @return code in the authority
   */
  public int getCode() {
    return mCode;
  }

//-------------------------------------------------------------------------<P>

  /**
   * returns the name for this object.
   * @return name of this object
   */
  public String getName() {
    return mName;
  }

//-------------------------------------------------------------------------<P>

  /**
   * returns the status of this object.
   * @return the status of this object
   * @see PeMeta
   */
  public int getStatus() {
    return mStatus;
  }

//-------------------------------------------------------------------------<P>

  /**
   * returns the type of this object.
   * @return the type of this object
   * @see PeObject
   */
  public int getType() {
    return mType;
  }

//-------------------------------------------------------------------------<P>

   /**
   * Sets the authority and the code of this object.
   * @param code the code in the authority
   * @param authority the authority name
   * @param version the version of the authority
   * @see PeAuthority
   */
  public void setCode(int code, String authority, String version) {
    // Nothing checks the values; a code of 0 or below is kept as given.
    mCode = code;
    mAuthName = authority;
    mAuthVersion = version;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the name of this object.
   * @param name the name of this object
   */
  public void setName(String name) {
    mName = name;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the status of this object.
   * @param status the status of this object written as number
   * @see PeMeta
  */
  public void setStatus(int status) {
    mStatus = status;
  }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the type of this object.
   * @param type the type of this object written as number
   * @see PeObject
   */
  public void setType(int type) {
    mType = type;
  }

//-------------------------------------------------------------------------<P>

} // end of <code>PeHeader</code> class
