/*
 * The geographic definition-string table is null, so getList returns null.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinGeogcsDef {
    static private PeFactoryDefstringEntry list[][] = null;
    static PeFactoryDefstringEntry[][] getList() { return(list); }
}
