/*
 * Empty geocentric row table, so code, name and index lookups find nothing.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinGeoxyzcsDat
{
  static PeDBbuiltinGeoxyzcs[] list = new PeDBbuiltinGeoxyzcs[0];

  static final PeDBbuiltinGeoxyzcs[] getList(
    )
  {
    return list;
  }
}
