/*
 * Represents one named numeric parameter of a projection or transformation, with an optional
 * authority. It is built either from a name and value or by parsing a parameter token list. Both
 * paths normalize the name through PeSynonym.lookup, set a status (1 when constructed, 2 when
 * parsed) and let PeParmList.setCode assign the code. The header holds the name, code, status and
 * type, while the authority is created from the header code the first time it is requested.
 * toString writes the same bracketed form that parse reads.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeParameter extends PeObject {
    private PeAuthority mAuthority;
    private PeHeader mHdr;
    private double mValue;

    /**
     * Names of 64 or more characters are rejected with error 354; a null name passes this check
     * and goes on to the synonym lookup.
     */
    public PeParameter(String name, double value) throws PeProjectionException {
        if (name != null && name.length() >= 64) {
            throw new PeProjectionException("PeParameter()", 354, name);
        }
        init();
        this.mHdr.setName(PeSynonym.lookup(name, PeParameterSyns.getList()));
        this.mHdr.setStatus(1);
        this.mAuthority = null;
        this.mValue = value;
        PeParmList.setCode(this);
    }

    /**
     * Used by fromString and clone, which fill in the fields afterwards.
     */
    PeParameter() {
        init();
    }

    /**
     * Null text throws error 456, while text the token list cannot parse returns null; structural
     * errors found later by parse throw.
     */
    public static PeParameter fromString(String str) throws PeProjectionException {
        if (str == null) {
            throw new PeProjectionException("PeParameter.fromString()", 456);
        }
        PeTokenList tl = new PeTokenList();
        PeParameter parameter;
        if (tl.parse(str, "parameter") != 0) {
            parameter = null;
        } else {
            parameter = new PeParameter();
            parameter.parse(tl, 0);
            tl.Delete();
        }
        return parameter;
    }

    private void init() {
        // 32768 is the type code that PeObject.fromStringByType maps back to PeParameter.
        this.mHdr = new PeHeader(32768);
        this.mAuthority = null;
        this.mValue = 0.0d;
    }

    public void Delete() {
        this.mHdr.Delete();
        this.mHdr = null;
        if (this.mAuthority != null) {
            this.mAuthority.Delete();
        }
        this.mAuthority = null;
    }

    /**
     * The header and authority are cloned rather than shared with the copy.
     */
    public PeObject clone() {
        PeParameter copy = new PeParameter();
        copy.mValue = this.mValue;
        copy.mHdr = this.mHdr.clone();
        copy.mAuthority = this.mAuthority == null ? null : (PeAuthority) this.mAuthority.clone();
        return copy;
    }

    /**
     * Returns the cached authority, or builds one from the header when the code is positive and
     * caches it; a code of 0 or less gives null. If building fails, null is returned and the next
     * call tries again.
     */
    public PeAuthority getAuth() {
        PeAuthority result = null;
        if (this.mAuthority != null) {
            result = this.mAuthority;
        } else if (this.mHdr.getCode() > 0) {
            try {
                this.mAuthority = new PeAuthority(this.mHdr);
            } catch (PeProjectionException e) {
                this.mAuthority = null;
            }
            result = this.mAuthority;
        }
        return result;
    }

    public int getCode() {
        return this.mHdr.getCode();
    }

    /**
     * Looks up this parameter's code in PeParmList and may throw PeProjectionException for a code
     * the list rejects.
     */
    public int getIndex() throws PeProjectionException {
        return PeParmList.getIndex(getCode());
    }

    public String getName() {
        return this.mHdr.getName();
    }

    public int getStatus() {
        return this.mHdr.getStatus();
    }

    public int getType() {
        return this.mHdr.getType();
    }

    public double getValue() {
        return this.mValue;
    }

    public boolean isEqual(PeObject other) {
        if (other == null || !(other instanceof PeParameter)) {
            return false;
        }
        return isEqual((PeParameter) other);
    }

    /**
     * Compares only the name and the value, the value through PeMacros.PE_EQ; code, status and
     * authority are ignored, and a null argument gives false.
     */
    public boolean isEqual(PeParameter other) {
        return other != null && PeString.equals(getName(), other.getName()) && PeMacros.PE_EQ(this.mValue, other.mValue);
    }

    /**
     * Takes ownership of the new authority and deletes the previous one.
     */
    public void setAuth(PeAuthority authority) {
        if (this.mAuthority != null) {
            this.mAuthority.Delete();
        }
        this.mAuthority = authority;
    }

    public void setCode(int code, String shape, String format) {
        this.mHdr.setCode(code, shape, format);
    }

    public void setName(String name) {
        this.mHdr.setName(name);
    }

    public void setStatus(int status) {
        this.mHdr.setStatus(status);
    }

    public void setValue(double value) {
        this.mValue = value;
    }

    public String toString() {
        return toString(0);
    }

    /**
     * Flag 2 adds the authority and passes format on unchanged; flag 1 without flag 2 adds it but
     * clears the two low bits first. The output is PARAMETER["name",value as written by dtoa],
     * followed by ,AUTHORITY[...] when an authority exists.
     */
    public String toString(int format) {
        String text;
        PeAuthority auth = null;
        if ((format & 2) != 0) {
            auth = getAuth();
        } else if ((format & 1) != 0) {
            auth = getAuth();
            // -4 has only its two lowest bits clear, so format 1 becomes 0 before the authority
            // prints.
            format &= -4;
        }
        String string = ((("parameter".toUpperCase() + "[\"") + getName()) + "\",") + PeConvert.dtoa(this.mValue);
        if (auth != null) {
            text = string + "," + auth.toString(format);
        } else {
            text = string;
        }
        return text + "]";
    }

    /**
     * level is the index of the parameter keyword in tl; the method returns the index just past
     * this parameter's tokens so the caller can continue from there.
     */
    int parse(PeTokenList tl, int level) throws PeProjectionException {
        if (level >= tl.getSize()) {
            throw new PeProjectionException("PeParameter.parse()", 462, PeConvert.itoa(level));
        }
        int l = tl.getLevel(level);
        // j stops at the first token whose nesting level is no deeper than the keyword's, which
        // marks the end of this parameter's tokens.
        int j = level + 1;
        while (j < tl.getSize() && tl.getLevel(j) > l) {
            j++;
        }
        // Keyword, name and value are all required, so a span of fewer than three tokens throws
        // 459.
        if (j - level < 3) {
            throw new PeProjectionException("PeParameter.parse()", 459);
        }
        String token = tl.getString(level);
        if (!PeString.equals(token, "parameter")) {
            throw new PeProjectionException("PeParameter.parse()", 466, "parameter");
        }
        int level2 = level + 1;
        // The name must be a direct child of the keyword, one level deeper.
        if (tl.getLevel(level2) > l + 1) {
            throw new PeProjectionException("PeParameter.parse()", 465);
        }
        String name = tl.getString(level2);
        int level3 = level2 + 1;
        // Example: tokens parameter (level 0), a name (level 1) and 500000 (level 1) give l = 0, j
        // = 3, a value of 500000 and a return value of 3.
        double value = PeConvert.atod(tl.getString(level3));
        int level4 = level3 + 1;
        PeAuthority auth = null;
        while (level4 < j) {
            if (tl.getLevel(level4) < l + 1) {
                throw new PeProjectionException("PeParameter.parse()", 460);
            }
            String token2 = tl.getString(level4);
            // Only one authority child is allowed (error 403), and auth.parse returns the index
            // that follows it.
            if (PeString.equals(token2, "authority")) {
                if (auth != null) {
                    throw new PeProjectionException("PeParameter.parse()", 403);
                }
                auth = new PeAuthority();
                level4 = auth.parse(tl, level4);
            } else {
                // Any other child is skipped together with its deeper tokens.
                int start = level4;
                level4++;
                while (level4 < j && tl.getLevel(level4) > tl.getLevel(start)) {
                    level4++;
                }
            }
        }
        // Fields are assigned only after the whole span has parsed, so a throw leaves the object
        // as init left it.
        this.mHdr.setName(PeSynonym.lookup(name, PeParameterSyns.getList()));
        this.mHdr.setStatus(2);
        this.mAuthority = auth;
        this.mValue = value;
        PeParmList.setCode(this);
        return j;
    }
}
