package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinGeoxyzcsDep
{
  /**
   * A null list means no built-in entry of this type has a deprecation status.
   */
  private static int[][] list = null;

  /**
   * Returns null as is; nothing here substitutes an empty table.
   */
  static final int[][] getList(
    )
  {
    return list;
  }
}
