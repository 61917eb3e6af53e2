/*
 * Holds a fixed table of integer code pairs, returned by getList.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinVDatumChg
{
  private static int[][] list =
    {
      { 105101, 5206 },
      { 105102, 5208 }
    };

  static final int[][] getList(
    )
  {
    return list;
  }
}
