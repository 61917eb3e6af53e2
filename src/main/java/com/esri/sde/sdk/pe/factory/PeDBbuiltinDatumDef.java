/*
 * The datum definition-string table is null here, so getList returns null.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinDatumDef {
    static private PeFactoryDefstringEntry list[][] = null;
    static PeFactoryDefstringEntry[][] getList() { return(list); }
}
