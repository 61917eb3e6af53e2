/*
 * Holds a fixed table of integer code pairs, returned by getList.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinVertcsChg
{
  private static int[][] list =
    {
      { 105701, 5799 },
      { 105702, 5613 }
    };

  static final int[][] getList(
    )
  {
    return list;
  }
}
