/*
 * Performs static lookups over PeVTMethListTable.mList by code, by position, or by name after
 * mapping it through PeVTMethodSyns. A match gives the entry, one of its callbacks, or a new
 * PeVTMethod built from the entry's name; a miss gives null, or -1 from getCode. The callback
 * getters search by the method's code, so that code must first be set, for example through setCode
 * or fillVTMethod, which match by name.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeVTMethList {

    /**
     * Behaves identically to setCode: copies the code and authority of the entry matched by name,
     * and leaves the method unchanged on a miss.
     */
    public static void fillVTMethod(PeVTMethod vtmethod) {
        PeVTMethListEntry entry = getEntry(vtmethod.getName());

        if (entry != null) {
            vtmethod.setCode(entry.mCode, entry.mAuthName, entry.mAuthVersion);
        }
    }

    public static int getCode(int index) {
        // Any out-of-range position gives -1, and with an empty table every position is out of
        // range.
        index = index >= 0 && index < getSize() ? PeVTMethListTable.mList[index].mCode
                : -1;
        return index;
    }

    static PeVTDefaultsFunction getDefaultsFunc(PeVTMethod method) {

        PeVTMethListEntry entry = getEntry(method.getCode());
        PeVTDefaultsFunction func = entry != null ? entry.mVTdefaultsfunc
                : null;

        return func;
    }

    /**
     * Scans linearly, so with duplicate codes the first entry wins.
     */
    public static PeVTMethListEntry getEntry(int number) {
        int i;
        for (i = 0; i < getSize(); i++) {
            if (number == PeVTMethListTable.mList[i].mCode)
                return PeVTMethListTable.mList[i];
        }

        return null;
    }

    public static PeVTMethListEntry getEntry(String Name) {
        int i;

        if (Name != null) {
            /* First apply the synonyms for Name: */
            String name = PeSynonym
                    .lookup(Name, PeVTMethodSyns.getList());

            // Compares the synonym-mapped name exactly with each table name; a null Name skips the
            // lookup and returns null.
            for (i = 0; i < getSize(); i++) {
                if (PeString.equals(name, PeVTMethListTable.mList[i].mName))
                    return PeVTMethListTable.mList[i];
            }
        }

        return null;
    }

    static PeVTMethodFunction getForward(PeVTMethod method) {

        PeVTMethListEntry entry = getEntry(method.getCode());
        PeVTMethodFunction func = entry != null ? entry.mFwd : null;

        return func;
    }

    static PeVTMethodFunction getInverse(PeVTMethod method) {

        PeVTMethListEntry entry = getEntry(method.getCode());
        PeVTMethodFunction func = entry != null ? entry.mInv : null;

        return func;
    }

    public static String getName(int index) {
        String str = index >= 0 && index < getSize() ? PeVTMethListTable.mList[index].mName
                : null;

        return str;
    }

    public static int getSize() {

        /* number of entries in the method table */
        int entries = PeVTMethListTable.mList.length;
        return entries;

    }

    public static PeVTMethod getVTMethod(int number) {
        PeVTMethod method = null;
        PeVTMethListEntry entry = getEntry(number);
        if (entry != null) {
            // A failing constructor is swallowed, so null covers both an unknown code and a failed
            // construction.
            try {
                method = new com.esri.sde.sdk.pe.engine.PeVTMethod(entry.mName);
            } catch (PeProjectionException e) {
            }
        }

        return method;
    }

    public static PeVTMethod getVTMethod(String Name) {

        PeVTMethod method = null;
        PeVTMethListEntry entry = getEntry(Name);
        if (entry != null) {

            try {
                method = new com.esri.sde.sdk.pe.engine.PeVTMethod(entry.mName);
            } catch (PeProjectionException e) {
            }
        }

        return method;
    }

    static PeVTConstFunction getVTconstfunc(PeVTMethod method) {

        PeVTMethListEntry entry = getEntry(method.getCode());
        PeVTConstFunction func = entry != null ? entry.mVTconstfunc : null;

        return func;
    }

    public static void setCode(PeVTMethod vtmethod) {

        PeVTMethListEntry entry = getEntry(vtmethod.getName());

        if (entry != null) {
            vtmethod.setCode(entry.mCode, entry.mAuthName, entry.mAuthVersion);
        }
    }
}
