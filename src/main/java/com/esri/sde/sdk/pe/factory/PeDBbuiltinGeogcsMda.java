/*
 * Collects the two Mda part tables, 01 then 02, into one array that getList returns.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinGeogcsMda {
    static private PeDBbuiltinMDAentry list[][] = {
        PeDBbuiltinGeogcsMda01.list,
        PeDBbuiltinGeogcsMda02.list,
    };
    static PeDBbuiltinMDAentry[][] getList() { return(list); }
}
