package com.esri.sde.sdk.pe.factory;

/**
 * Built-in definitions of geographic coordinate systems: code, name, datum, prime meridian and
 * angular unit codes.
 */
final class PeDBbuiltinGeogcsDat {
    /**
     * Entries must stay in ascending code order for binary search.
     */
    static private PeDBbuiltinGeogcs list[] = {
        new PeDBbuiltinGeogcs(4326, "GCS_WGS_1984", 6326, 8901, 9102),
    };
    /**
     * Returns the shared array itself, not a copy; a caller's changes reach every later lookup.
     */
    static PeDBbuiltinGeogcs[] getList() { return(list); }
}
