/*
 * Holds one method-table row: a code with its authority name and version, the method name, forward
 * and inverse PeVTMethodFunction callbacks, and the constant and defaults callbacks. The
 * constructor is package-private and the fields have package access, so the callbacks can be
 * reached only from this package. The public getters expose just the identifying values.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeVTMethListEntry {

    int mCode;
    String mAuthName, mAuthVersion, mName;
    PeVTMethodFunction mFwd, mInv;

    PeVTConstFunction mVTconstfunc;

    PeVTDefaultsFunction mVTdefaultsfunc;

    PeVTMethListEntry(int pgen_code, String pgen_authname,
            String pgen_authversion, String pname,
            PeVTMethodFunction pgen_vtf, PeVTMethodFunction pgen_vti,
            PeVTConstFunction pVTconstfunc,
            PeVTDefaultsFunction pVTdefaultsfunc) {
        this.mCode = pgen_code;
        this.mAuthName = pgen_authname;
        this.mAuthVersion = pgen_authversion;
        this.mName = pname;
        this.mFwd = pgen_vtf;
        this.mInv = pgen_vti;
        this.mVTconstfunc = pVTconstfunc;
        this.mVTdefaultsfunc = pVTdefaultsfunc;
    }

    public String getAuthName() {
        return mAuthName;
    }

    public String getAuthVersion() {
        return mAuthVersion;
    }

    public int getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }
}
