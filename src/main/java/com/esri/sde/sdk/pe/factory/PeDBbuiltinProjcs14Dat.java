package com.esri.sde.sdk.pe.factory;

/**
 * Built-in projected coordinate systems for this code range: rows in list, their parameters in the
 * parallel pcodes and pvalues arrays at each row's offset and count.
 */
class PeDBbuiltinProjcs14Dat {
    /**
     * Row 32636 takes offset 0 and count 5; for example pcode 100001 pairs with 500000.0 and
     * 100003 with 0.9996.
     */
    static PeDBbuiltinProjcs list[] = {
        new PeDBbuiltinProjcs(32636, "WGS_1984_UTM_Zone_36N", 4326, 43006, 9001, 0, 5),
    };

    static int pcodes[] = {
        100001, 100002, 100010, 100003, 100021,
    };

    static double pvalues[] = {
        500000.0, 0.0, 33.0, 0.9996, 0.0,
    };
}
