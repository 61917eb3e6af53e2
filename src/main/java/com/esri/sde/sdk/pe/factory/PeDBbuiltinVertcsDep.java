/*
 * Holds an integer table, null here, returned unchanged by getList.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinVertcsDep
{
  private static int[][] list = null;

  static final int[][] getList(
    )
  {
    return list;
  }
}
