/*
 * Gathers the six area-code part tables into one two-dimensional array, in order 01 through 06,
 * and exposes it through getList.
 */
package com.esri.sde.sdk.pe.factory;

/**
 * @exclude
 * 
 * Not part of public API
 */

class PeDBbuiltinAreacodeDat {
    static private PeDBbuiltinAreacode list[][] = {
        PeDBbuiltinAreacodeDat01.list,
        PeDBbuiltinAreacodeDat02.list,
        PeDBbuiltinAreacodeDat03.list,
        PeDBbuiltinAreacodeDat04.list,
        PeDBbuiltinAreacodeDat05.list,
        PeDBbuiltinAreacodeDat06.list,
    };

    /**
     * Returns the shared static array itself, not a copy.
     */
    static PeDBbuiltinAreacode[][] getList() {
        return(list);
    }
}
