/*
 * Keeps the definition-string table as null, so getList returns null.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinGeogtranDef {
  private static PeFactoryDefstringEntry[][] list = null;

  static PeFactoryDefstringEntry[][] getList() {
    return list;
  }
}
