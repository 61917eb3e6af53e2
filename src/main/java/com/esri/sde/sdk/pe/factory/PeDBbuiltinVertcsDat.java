/*
 * Holds the vertical coordinate system rows for lookup, starting as an empty array.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinVertcsDat
{
  static PeDBbuiltinVertcs[] list = new PeDBbuiltinVertcs[0];

  static final PeDBbuiltinVertcs[] getList(
    )
  {
    return list;
  }
}
