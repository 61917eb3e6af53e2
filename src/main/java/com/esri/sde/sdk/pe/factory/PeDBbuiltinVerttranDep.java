/*
 * Holds a one-row integer table, returned unchanged by getList.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinVerttranDep
{
  private static int[][] list =
    {
      { 5433, 64 }
    };

  static final int[][] getList(
    )
  {
    return list;
  }
}
