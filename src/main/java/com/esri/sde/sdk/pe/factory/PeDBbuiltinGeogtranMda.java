/*
 * Groups four MDA entry chunks into a single array, which getList returns as it stands.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinGeogtranMda {
  private static PeDBbuiltinMDAentry[][] list = {
    PeDBbuiltinGeogtranMda01.list,
    PeDBbuiltinGeogtranMda02.list,
    PeDBbuiltinGeogtranMda03.list,
    PeDBbuiltinGeogtranMda04.list
  };

  static PeDBbuiltinMDAentry[][] getList() { return list; }
}
