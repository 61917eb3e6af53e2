/*
 * Represents a datum known only by its name and an optional authority. Instances come from the
 * named constructor, which checks length and sets status 1, or from fromString, which tokenizes
 * text for keyword "vdatum" and lets parse fill a fresh object with status 2. Names go through the
 * PeVDatumSyns list on the way in. Equality looks at the name alone. toString writes VDATUM[...]
 * and fetches the authority lazily through getAuth when the options ask for it.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeVDatum extends PeHVDatum {

    private PeAuthority mAuthority; /** May be null, if no Authority is present */
    private PeHeader mHdr; /** Name, Code, Type, and Status */

    /**
     * Package-private and leaves the name unset; fromString and clone fill it in afterwards.
     */
    PeVDatum() {
        init();
    }

    /**
     * Rejects names of 64 or more characters; a null name passes the check.
     */
    public PeVDatum(String Name) throws PeProjectionException {
        if (Name != null && Name.length() >= 64)
            throw new PeProjectionException("PeUnit()",
                    354, Name);

        init();

        Name = PeSynonym.lookup(Name, PeVDatumSyns.getList());
        mHdr.setName(Name);
        mHdr.setStatus(1);

    }

    /**
     * Returns null when the tokenizer rejects the text; otherwise parse exceptions propagate, and
     * on success the new datum is returned.
     */
    public static PeVDatum fromString(String String)
            throws PeProjectionException {
        PeVDatum os;

        if (String == null)
            throw new PeProjectionException(
                    "PeVDatum.fromString()",
                    456);

        PeTokenList tl = new com.esri.sde.sdk.pe.engine.PeTokenList();

        if (tl.parse(String, "vdatum") != 0)
            os = null;

        else {
            os = new com.esri.sde.sdk.pe.engine.PeVDatum();

            os.parse(tl, 0);
            tl.Delete();
        }

        return os;

    }

    private void init() {
        this.mHdr = new PeHeader(64);
        this.mAuthority = null;
    }

    /**
     * Afterwards mHdr is null, so the datum must not be used again.
     */
    public void Delete() {
        mHdr.Delete();
        mHdr = null;
        /* If I present, remove my Authority: */
        if (mAuthority != null)
            mAuthority.Delete();
        mAuthority = null;
    }

    /** Copy the PeVDatum object */
    public PeObject clone() {
        PeVDatum R;

        R = new PeVDatum();

        R.mHdr = mHdr.clone();

        R.mAuthority = mAuthority == null ? null : (PeAuthority) mAuthority
                .clone();

        return R;
    }

    /**
     * Uses the same lazy scheme as PeUnit.getAuth: builds from the header when the code is
     * positive, caches on success and retries after a failure.
     */
    public PeAuthority getAuth() {
        PeAuthority auth = null;

        if (mAuthority != null)
            auth = mAuthority;

        else if (mHdr.getCode() > 0) {
            try {
                this.mAuthority = new com.esri.sde.sdk.pe.engine.PeAuthority(
                        mHdr);
            } catch (PeProjectionException e) {
                mAuthority = null;
            }
            auth = mAuthority;
        }

        return auth;
    }

    public int getCode() {
        return mHdr.getCode();
    }

    public String getName() {
        return mHdr.getName();
    }

    public int getStatus() {
        return mHdr.getStatus();
    }

    public int getType() {
        return mHdr.getType();
    }

    /**
     * Every overload accepts only a PeVDatum and then compares names alone; codes and authorities
     * are ignored.
     */
    public boolean isEqual(PeHVDatum Datum) {
        return (Datum != null && Datum instanceof PeVDatum) ? isEqual((PeVDatum) Datum)
                : false;
    }

    public boolean isEqual(PeObject A) {
        return (A != null && A instanceof PeVDatum) ? isEqual((PeVDatum) A)
                : false;
    }

    public boolean isEqual(PeVDatum A) {
        return A != null ? PeString.equals(getName(), A.getName()) : false;

    }

    /**
     * Returns the index just past this datum's subtree. Only the keyword and the name are
     * required, so at least two tokens must lie in range. An authority is the only child kept.
     * Locals are assigned only at the end, so an exception leaves the datum unchanged.
     */
    int parse(PeTokenList tokenList, int onIndex)
            throws PeProjectionException {

        PeAuthority authority = null;
        /* Allocated copy of Authority object */
        String name = null;
        /* Allocated copy of Datum name */
        

        if (onIndex >= tokenList.getSize())
            throw new PeProjectionException("PeVDatum.parse()",
                    462, PeConvert.itoa(onIndex));

        int baseLevel = tokenList.getLevel(onIndex);
        // For "vdatum" followed by one deeper name token, nextIndex becomes 2 and the minimum-size
        // check passes exactly.
        int nextIndex = onIndex + 1;
        int errLevel;

        // Find the range of entries below this entry's level:
        while (nextIndex < tokenList.getSize()
                && tokenList.getLevel(nextIndex) > baseLevel)
            nextIndex++;

        /* Handle required sub-entries. */
        if ((nextIndex - onIndex) < 2)
            throw new PeProjectionException("PeVDatum.parse()",
                    459);

        if (!PeString.equals(tokenList.getString(onIndex), "vdatum"))
            throw new PeProjectionException("PeVDatum.parse()",
                    466,
                    "vdatum");

        onIndex++;

        errLevel = baseLevel + 1;
        if (tokenList.getLevel(onIndex) > errLevel)
            throw new PeProjectionException(
                    "PeVDatum.parse()", 465);

        name = tokenList.getString(onIndex++);

        /* Handle optional sub-entries. */
        while (onIndex < nextIndex) {

            if (tokenList.getLevel(onIndex) < baseLevel + 1)
                throw new PeProjectionException("PeVDatum.parse()",
                        460);

            // Handle authority entry:
            if (PeString.equals(tokenList.getString(onIndex),
                    "authority")) {

                // A repeated authority entry is rejected rather than replacing the first.
                if (authority != null)
                    throw new PeProjectionException(
                            "PeVDatum.parse()", 403);

                authority = new com.esri.sde.sdk.pe.engine.PeAuthority();
                onIndex = authority.parse(tokenList, onIndex);
            }

            // Skip other entries with their children:
            else {
                // Skips the entry and everything deeper than it, which keeps the scan at sibling
                // level.
                int curLevel = tokenList.getLevel(onIndex);
                onIndex++;
                while (onIndex < nextIndex
                        && tokenList.getLevel(onIndex) > curLevel)
                    onIndex++;
            }
        }

        name = PeSynonym.lookup(name, PeVDatumSyns.getList());

        mHdr.setName(name);
        mHdr.setStatus(2);

        this.mAuthority = authority;

        return nextIndex;
    }

    /**
     * Deletes the held authority before taking ownership of the new one; null just clears it.
     */
    public void setAuth(PeAuthority Auth) {
        if (this.mAuthority != null)
            mAuthority.Delete();
        this.mAuthority = Auth;
    }

    public void setCode(int Code, String AuthName, String AuthVersion) {
        mHdr.setCode(Code, AuthName, AuthVersion);
    }

    public void setStatus(int Status) {
        mHdr.setStatus(Status);
    }

    public String toString() {
        return toString(0);
    }

    /**
     * Writes VDATUM["<name>"] and appends the authority when bit 1 or bit 2 is set. Bit 1 alone
     * passes the options on with the low two bits cleared, so 1 becomes 0.
     */
    public String toString(int options) {

        PeAuthority auth;

        int i_options;

        String abbreviation;
        String delim = ",";

        abbreviation = "vdatum".toUpperCase();

        // 2 forces the authority, 1 exports it for this level only
        if ((options & 2) != 0) {
            auth = getAuth();
            i_options = options;

        } else if ((options & 1) != 0) {
            auth = getAuth();
            i_options = options & ~3;

        } else {
            auth = null;
            i_options = options;
        }

        String result;

        result = abbreviation;
        result += "[";
        result += "\"" + getName() + "\"";

        if (auth != null)
            result += delim + auth.toString(i_options);

        result += "]";

        return result;
    }

}
