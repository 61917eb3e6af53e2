package com.esri.sde.sdk.pe.engine;

/**
 * The header holds the authority name and code; the version is stored separately.
 */
public final class PeAuthority extends PeObject
{
    //===================================================================
    //    Private Data:
    //
    private PeHeader mHdr;
    private String mVersion;

    //-------------------------------------------
    //  Constructors/Destructors:
    //
    PeAuthority()
    {
        init();
    }

    PeAuthority(PeHeader hdr) throws PeProjectionException
    {
        // The header argument must not be null; a missing authority name is an error.
        if (hdr.getAuthName() == null)
            throw new PeProjectionException("PeAuthority(hdr)", 320);

        init();

        mHdr.setName(hdr.getAuthName());
        mHdr.setStatus(1);
        mHdr.setCode(hdr.getCode(), null, null);
        mVersion = hdr.getAuthVersion();
    }

    /**
     * Constructs a PeAuthority object.
     *
     * @param name The Authority name.
     * @param code The Authority code.
     * @param version The Version of the authority.
     *
     * @throws PeProjectionException If any of the parameters are out of range.
     */
    public PeAuthority(
            String name,
            int code,
            String version)
            throws PeProjectionException
    {
        // Validate input.
        if (name == null)
            throw new PeProjectionException("PeAuthority()", 320);
        if (name.length() >= 64)
            throw new PeProjectionException("PeAuthority()", 354, name);
        // Codes must be positive.
        if (code <= 0)
            throw new PeProjectionException("PeAuthority()", 311,
                    PeConvert.itoa(code));

        // Default the version from the authority name.
        if (version == null || version.length() == 0)
        {
            if (PeString.equals(name, "ESRI"))
            {
                version = "10.1.0";
            }
            else if (PeString.equals(name, "EPSG"))
            {
                version = "7.4.1";
            }
        }

        init();

        // Set data.
        mHdr.setName(name);
        mHdr.setStatus(1);
        mHdr.setCode(code, null, null);
        mVersion = version;
    }

    public static PeAuthority fromString(String wkt) throws PeProjectionException
    {
        if (wkt == null)
            throw new PeProjectionException("PeAuthority.fromString()", 456);

        PeAuthority authority = null;
        PeTokenList list = new PeTokenList();
        if (list.parse(wkt, "authority") == 0)
        {
            authority = new PeAuthority();
            authority.parse(list, 0);
            list.Delete();
        }
        return authority;
    }
    
    private void init()
    {
        mHdr = new PeHeader(65536);
        mVersion = null;
    }

    /**
     * Deletes itself.
     */
    public void Delete()
    {
        // The header is dropped without Delete, the same as in PeAdjhcs.
        mHdr = null;
        mVersion = null;
    }

    //-------------------------------------------
    //  Operations:
    //
    /**
     *  Creates an instance of itself.
     */
    public PeObject clone()
    {
        PeAuthority authority = new PeAuthority();
        authority.mVersion = mVersion;
        authority.mHdr = (PeHeader) mHdr.clone();
        return authority;
    }

    public PeAuthority getAuth()
    {
        // An authority has no authority of its own.
        return null;
    }

    public int getCode()
    {
        return mHdr.getCode();
    }

    public String getName()
    {
        return mHdr.getName();
    }

    public int getStatus()
    {
        return mHdr.getStatus();
    }

    public int getType()
    {
        return mHdr.getType();
    }

    /**
     *  Gets the version.
     */
    public String getVersion()
    {
        return mVersion;
    }

    /**
     *  Is Equal?
     */
    public boolean isEqual(PeAuthority authority)
    {
        boolean bEqual = false;

        if (authority != null)
        {
            // The version is not compared, so two authorities that differ only in version are
            // equal.
            if (PeString.equals(getName(), authority.getName()) &&
                    getCode() == authority.getCode())
            {
                bEqual = true;
            }
        }

        return bEqual;
    }

    public boolean isEqual(PeObject obj)
    {
        if (obj != null && obj instanceof PeAuthority)
            return isEqual((PeAuthority) obj);
        else
            return false;
    }

    public void setAuth(PeAuthority auth)
    {
    }

    /**
     * Does nothing; the code is set only by the constructors and by parse.
     */
    public void setCode(int code, String peStdsName, String peStdsVersion)
    {
    }

    public void setStatus(int status)
    {
        mHdr.setStatus(status);
    }

    /*
     * Parse WKT into PeAuthority Object.
     */
    int parse(PeTokenList list, int start) throws PeProjectionException
    {
        // Initializations.
        String name;
        String version = null;
        int code;
        int i;

        // Check for offset to be in range.
        if (start >= list.getSize())
            throw new PeProjectionException("PeAuthority.parse()", 462,
                    PeConvert.itoa(start));

        int level0 = list.getLevel(start);

        // Count tokens for this node.
        int tokens = 1;
        for (i = start + 1; i < list.getSize() && list.getLevel(i) > level0; i++, tokens++)
            ;

        // Count tokens, must be at least 3.
        if (tokens < 3)
            throw new PeProjectionException("PeAuthority.parse()", 459);

        // Look for the authority keyword.
        if (! PeString.equals(list.getString(start), "authority"))
            throw new PeProjectionException("PeAuthority.parse()", 466, 
                    "authority");

        int token = start + 1;

        // Parse code and name.
        name = list.getString(token++);
        // The name is read first and then the code, with no check that the code token is at the
        // right level.
        code = PeConvert.atoi(list.getString(token++));

        // Look for ':' in the string, so we can separate
        // the version portion of the string.
        int index = name.indexOf(':');
        // A colon at index 0 is not split off, so a name such as ":x" is kept whole; e.g.
        // "EPSG:7.4" gives the name EPSG and the version 7.4.
        if (index > 0)
        {
            version = name.substring(index + 1);
            name = name.substring(0, index);
        }

        // Update data object.
        mHdr.setName(name);
        mHdr.setStatus(2);
        mHdr.setCode(code, null, version);
        mVersion = version;

        return start + tokens;
    }

    /**
     * Get the String description representation of this object.
     *
     * @return The String form of this object as defined by PE Well Known Text
     *          format.
     */
    public String toString()
    {
        return toString(0);
    }

    /**
     * Get the String description representation of this object.
     */
    public String toString(int options)
    {
        String name = getName();

        // Option bit 4 appends the version to the name.
        if ((options & 4) != 0)
        {
            // A null version is appended as the text "null".
            name += ":" + getVersion();
        }

        return "authority".toUpperCase() + '[' + '\"' + name + '\"' + 
                ',' + getCode() + ']';
    }
}
