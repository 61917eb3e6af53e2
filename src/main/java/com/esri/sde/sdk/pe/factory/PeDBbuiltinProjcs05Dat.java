package com.esri.sde.sdk.pe.factory;

/**
 * Built-in projected coordinate systems for this code range: rows in list, their parameters in the
 * parallel pcodes and pvalues arrays at each row's offset and count.
 */
class PeDBbuiltinProjcs05Dat {
    /**
     * Row 3857 takes offset 0 and count 5, so the five pcodes below pair index by index with the
     * five pvalues.
     */
    static PeDBbuiltinProjcs list[] = {
        new PeDBbuiltinProjcs(3857, "WGS_1984_Web_Mercator_Auxiliary_Sphere", 4326, 43104, 9001, 0, 5),
    };

    static int pcodes[] = {
        100001, 100002, 100010, 100025, 100035,
    };

    static double pvalues[] = {
        0.0, 0.0, 0.0, 0.0, 0.0,
    };
}
