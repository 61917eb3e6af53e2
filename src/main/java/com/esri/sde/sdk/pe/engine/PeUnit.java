/*
 * Represents a measurement unit as a name and a positive factor. A unit may also carry display,
 * plural and abbreviation strings and an authority. Static methods look up factors and ratios in
 * the angular and linear unit tables. Units come from the validating constructors, which set
 * status 1, or from fromString, which tokenizes text and lets parse fill the unit with status 2.
 * Both paths pass the name through the angular and then the linear synonym lists before storing it
 * in the header. toString writes the UNIT[...] form, fetching the authority lazily through getAuth
 * when the options ask for it.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeUnit extends PeObject {

    protected PeHeader mHdr; // Name, Code, Type, and Status

    protected String mPlural;
    protected String mAbbr;
    protected PeAuthority mAuthority; // May be null
    /**
     * Both validating constructors and parse keep this above zero; a unit from the no-argument
     * constructor holds 0.0 until parse fills it.
     */
    protected double mFactor;
    protected String mDisplay;

    /**
     * Leaves the unit unnamed with factor 0.0; fromString(String) uses such a unit as the target
     * for parse.
     */
    public PeUnit() {
        init();
    }

    /**
     * Rejects names of 64 or more characters and factors of zero or less before any state is set;
     * a null name passes the length check.
     */
    public PeUnit(String Name, double Factor) throws PeProjectionException {
        if (Name != null && Name.length() >= 64)
            throw new PeProjectionException("PeUnit()",
                    354, Name);

        if (Factor <= 0.0)
            throw new PeProjectionException("PeUnit()",
                    304, PeConvert.dtoa(Factor));

        init();

        String name = fixName(Name);
        mHdr.setName(name);
        mHdr.setStatus(1);
        mPlural = null;
        mAbbr = null;
        mAuthority = null;
        mFactor = Factor;
    }

    /**
     * Applies the same checks as the two-argument constructor and stores the display, plural and
     * abbreviation strings exactly as given, including null.
     */
    public PeUnit(String Name, String Display, String Plural, String Abbr,
            double Factor) throws PeProjectionException {
        if (Name != null && Name.length() >= 64)
            throw new PeProjectionException("PeUnit()",
                    354, Name);

        if (Factor <= 0.0)
            throw new PeProjectionException("PeUnit()",
                    304, PeConvert.dtoa(Factor));

        init();

        String name = fixName(Name);
        mHdr.setName(name);
        mHdr.setStatus(1);
        mDisplay = Display;

        mPlural = Plural;
        mAbbr = Abbr;
        mAuthority = null;
        mFactor = Factor;
    }

    /**
     * Scans linearly and returns the first entry whose code matches, or null when none does.
     */
    private static PeUnitTblEntry find_entry(PeUnitTblEntry[] List,
            int unit_code) {
        int i;
        for (i = 0; i < List.length; i++) {
            if (List[i].code == unit_code)
                return List[i];
        }
        return null;
    };

    /**
     * Feeds the result of the angular synonym lookup into the linear lookup, so one helper serves
     * both kinds of unit.
     */
    private String fixName(String Name) {
        String name = PeSynonym.lookup(Name, PeAngunitSyns.getList());
        name = PeSynonym.lookup(name, PeLinunitSyns.getList());
        return name;
    }

    /**
     * Returns null and leaves the supplied unit untouched when the tokenizer rejects the text for
     * keyword "unit". Otherwise parse overwrites the unit's fields, and its exceptions reach the
     * caller.
     */
    public static PeUnit fromString(PeUnit unit, String String)
            throws PeProjectionException {
        if (String == null)
            throw new PeProjectionException(
                    "PeUnit.fromString()",
                    456);
           PeTokenList tl = new com.esri.sde.sdk.pe.engine.PeTokenList();
           
           if ( tl.parse(String,"unit") != 0)
              unit=null;
           else {
              unit.parse(tl,0);
              tl.Delete();
           }

        return unit;
    }

    public static PeUnit fromString(String String)
            throws PeProjectionException {
        return PeUnit.fromString(new com.esri.sde.sdk.pe.engine.PeUnit(),
                String);
    }

    /**
     * Divides the source factor by the destination factor, giving NaN if either unit is null;
     * factors 2.0 and 0.5 give 4.0.
     */
    public static double getAngunitConversionFactor(PeUnit Src, PeUnit Dst) {
        double fact = Double.NaN;

        if (Src != null && Dst != null)
            fact = Src.getUnitFactor() / Dst.getUnitFactor();

        return fact;
    }

    /**
     * Divides the two PeAngunitTbl values; a missing code on either side gives NaN. Values 1.0 and
     * 0.5 give 2.0.
     */
    public static double getAngunitConversionFactorFromCodes(int src_code,
            int dst_code) {
        PeUnitTblEntry src = find_entry(PeAngunitTbl.list, src_code);

        PeUnitTblEntry dst = find_entry(PeAngunitTbl.list, dst_code);

        double fact = Double.NaN;

        if (src != null && dst != null)
            fact = src.value / dst.value;

        return fact;
    }

    public static double getAngunitFactorFromCode(int code) {
        PeUnitTblEntry entry = find_entry(PeAngunitTbl.list, code);

        double fact = Double.NaN;

        if (entry != null)
            fact = entry.value;

        return fact;
    }

    /**
     * Computes exactly the same ratio as the angular variant.
     */
    public static double getLinunitConversionFactor(PeUnit Src, PeUnit Dst) {
        double fact = Double.NaN;

        if (Src != null && Dst != null)
            fact = Src.getUnitFactor() / Dst.getUnitFactor();

        return fact;
    }

    /**
     * Searches only PeLinunitTbl.list, so a code that exists only in the angular table gives NaN
     * here.
     */
    public static double getLinunitConversionFactorFromCodes(int src_code,
            int dst_code) {
        PeUnitTblEntry src = find_entry(PeLinunitTbl.list, src_code);

        PeUnitTblEntry dst = find_entry(PeLinunitTbl.list, dst_code);

        double fact = Double.NaN;

        if (src != null && dst != null)
            fact = src.value / dst.value;

        return fact;
    }

    public static double getLinunitFactorFromCode(int code) {
        PeUnitTblEntry entry = find_entry(PeLinunitTbl.list, code);

        double fact = Double.NaN;

        if (entry != null)
            fact = entry.value;

        return fact;
    }

    /**
     * Afterwards mHdr is null, so no getter that reads the header may be called on this unit.
     */
    public void Delete() {
        mHdr.Delete();
        
        mHdr = null;
        mDisplay = null;
        mPlural = null;
        mAbbr = null;

        // If I present, remove my Authority:
        if (mAuthority != null)
            mAuthority.Delete();
        mAuthority = null;
    }

    /**
     * Replaces the header of a fresh unit with a clone of this one. The authority is cloned so
     * that Delete or setAuth on either unit deletes only its own authority.
     */
    public PeObject clone() {
        PeUnit R;

        R = new PeUnit();

        R.mDisplay = this.mDisplay;
        R.mFactor = this.mFactor;
        R.mPlural = this.mPlural;
        R.mAbbr = this.mAbbr;

        R.mHdr = mHdr.clone();

        R.mAuthority = mAuthority == null ? null : (PeAuthority) mAuthority
                .clone();

        return R;
    }

    public String getAbbr() {
        return mAbbr;
    }

    /**
     * When no authority is held but the header code is positive, builds one from the header and
     * caches it. A failed build leaves null and is retried on the next call.
     */
    public PeAuthority getAuth() {
        PeAuthority auth = null;

        if (mAuthority != null)
            auth = mAuthority;

        else if (mHdr.getCode() > 0) {
            try {
                mAuthority = new PeAuthority(mHdr);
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

    public String getDisplay() {
        return mDisplay;
    }

    public String getName() {
        return mHdr.getName();
    }

    public String getPlural() {
        return mPlural;
    }

    public int getStatus() {
        return mHdr.getStatus();
    }

    public int getType() {
        return mHdr.getType();
    }

    public double getUnitFactor() {
        return mFactor;
    }

    protected void init() {
        mHdr = new PeHeader(768);
        mAuthority = null;
        mFactor = 0.0;
    }

    public boolean isEqual(PeObject A) {
        return (A != null && A instanceof PeUnit) ? isEqual((PeUnit) A) : false;
    }

    /**
     * Compares only the name (PeString.equals) and the factor (PeMacros.PE_EQ); code, authority
     * and the detail strings are ignored.
     */
    public boolean isEqual(PeUnit map) {
        return map != null
                && PeString.equals(getName(), map.getName())
                && PeMacros.PE_EQ(mFactor, map.mFactor) ? true : false;

    }

    /**
     * Returns the index just past this unit's subtree, so a caller can continue with the next
     * sibling. Values are kept in locals and assigned only at the end, so an exception leaves the
     * unit unchanged.
     */
    int parse(PeTokenList tokenList, int onIndex)
            throws PeProjectionException {

        PeAuthority authority = null;
        String name = null;
        String display = null;
        String plural = null;
        String abbr = null;
        double factor;

        if (onIndex >= tokenList.getSize())
            throw new PeProjectionException("PeUnit.parse()",
                    462, PeConvert.itoa(onIndex));

        int baseLevel = tokenList.getLevel(onIndex);
        // nextIndex ends at the first token that is not deeper than the keyword. For "unit",
        // "Meter", "1.0", with the last two one level deeper, it becomes 3, which exactly meets
        // the minimum of keyword, name and factor.
        int nextIndex = onIndex + 1;
        int errLevel;

        // Find the range of entries below this entry's level:
        while (nextIndex < tokenList.getSize()
                && tokenList.getLevel(nextIndex) > baseLevel)
            nextIndex++;

        /* Handle required sub-entries. */
        if ((nextIndex - onIndex) < 3)
            throw new PeProjectionException("PeUnit.parse()",
                    459);

        if (!PeString.equals(tokenList.getString(onIndex), "unit"))
            throw new PeProjectionException("PeUnit.parse()",
                    466,
                    "unit");

        onIndex++;

        errLevel = baseLevel + 1;
        // Rejects a name token nested deeper than a direct child of the keyword.
        if (tokenList.getLevel(onIndex) > errLevel)
            throw new PeProjectionException(
                    "PeUnit.parse()", 465);

        name = tokenList.getString(onIndex++);
        // The factor must be the token right after the name and must be positive, as in the
        // constructors.
        factor = PeConvert.atod(tokenList.getString(onIndex++));
        if (factor <= 0.0)
            throw new PeProjectionException("PeUnit.parse()",
                    422, PeConvert.dtoa(factor));

        /* Handle optional sub-entries. */
        while (onIndex < nextIndex) {

            if (PeString.equals(tokenList.getString(onIndex),
                    "authority")) {
                // A second authority entry is an error rather than replacing the first.
                if (authority != null)
                    throw new PeProjectionException(
                            "PeUnit.parse()", 403);

                authority = new com.esri.sde.sdk.pe.engine.PeAuthority();

                // PeAuthority.parse returns the index after the authority subtree, and the loop
                // resumes there.
                onIndex = authority.parse(tokenList, onIndex);
            }

            // Plain values fill display, plural and abbreviation in turn;
            // entries with children are skipped:
            else {
                // An entry has children when the next token inside this unit's range is deeper
                // than it.
                int haschild = 0;
                if (onIndex + 1 < nextIndex
                        && tokenList.getLevel(onIndex + 1) > tokenList
                                .getLevel(onIndex))
                    haschild = 1;

                boolean isValue = (haschild == 0);

                if (isValue) {
                    // A fourth or later leaf overwrites the abbreviation, because the final else
                    // keeps taking it.
                    if (display == null)
                        display = tokenList.getString(onIndex);

                    else if (plural == null)
                        plural = tokenList.getString(onIndex);

                    else
                        abbr = tokenList.getString(onIndex);

                    onIndex++;
                } else {
                    // Skips the whole subtree, so its children are not taken as display, plural or
                    // abbreviation values.
                    int curLevel = tokenList.getLevel(onIndex);
                    onIndex++;

                    while (onIndex < nextIndex
                            && tokenList.getLevel(onIndex) > curLevel)
                        onIndex++;
                }
            }
        }

        name = fixName(name);
        mHdr.setName(name);
        mHdr.setStatus(2);

        this.mAuthority = authority;
        this.mDisplay = display;
        this.mPlural = plural;
        this.mAbbr = abbr;
        this.mFactor = factor;

        return nextIndex;
    }

    /**
     * Deletes any held authority and then takes ownership of Auth; null simply removes the current
     * one.
     */
    public void setAuth(PeAuthority Auth) {
        if (mAuthority != null)
            mAuthority.Delete();
        mAuthority = Auth;
    }

    public void setCode(int Code, String AuthName, String AuthVersion) {
        mHdr.setCode(Code, AuthName, AuthVersion);
    }

    public void setStatus(int Status) {
        mHdr.setStatus(Status);
    }

    public void setType(int type) {
        mHdr.setType(type);
    }

    public String toString() {
        return toString(0);
    }

    /**
     * Builds UNIT["<name>",<factor>], then appends the three quoted detail strings when bit 0x40
     * is set and the authority text when one was fetched.
     */
    public String toString(int options) {
        String pe_argbuffer;

        String abbr;
        String delim = ",";

        abbr = "unit".toUpperCase();

        PeAuthority auth;
        int innerOption;

        // 2 forces the authority, 1 exports it for this level only
        if ((options & 2) != 0) {
            auth = getAuth();
            innerOption = options;
        } else if ((options & 1) != 0) {
            auth = getAuth();
            // ~3 clears both low bits, so options 1 reaches the authority as 0; options 3 takes
            // the branch above and passes 3 unchanged.
            innerOption = options & ~3;
        } else {
            auth = null;
            innerOption = options;
        }

        pe_argbuffer = abbr;
        pe_argbuffer += "[";
        pe_argbuffer += "\"" + getName() + "\"" + delim;
        pe_argbuffer += PeConvert.dtoa(mFactor);

        // 0x40 includes the display, plural and abbreviation details
        if ((options & 0x40) != 0) {
            pe_argbuffer += delim + "\"" + mDisplay + "\"";
            pe_argbuffer += delim + "\"" + mPlural + "\"";
            pe_argbuffer += delim + "\"" + mAbbr + "\"";
        }

        if (auth != null)
            pe_argbuffer += delim + auth.toString(innerOption);

        pe_argbuffer += "]";

        return pe_argbuffer;
    }

}
