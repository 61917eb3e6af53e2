package com.esri.sde.sdk.pe.factory;

/**
 * Built-in definitions of horizontal datums: code, name and spheroid code.
 */
final class PeDBbuiltinDatumDat {
    /**
     * Entries must stay in ascending code order for binary search.
     */
    static private PeDBbuiltinDatum list[] = {
        new PeDBbuiltinDatum(6326, "D_WGS_1984", 7030),
    };
    /**
     * Returns the shared array itself; a caller's changes reach every lookup.
     */
    static PeDBbuiltinDatum[] getList() { return(list); }
}
