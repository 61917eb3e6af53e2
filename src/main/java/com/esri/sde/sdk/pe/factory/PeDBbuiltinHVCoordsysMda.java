/*
 * Returns a null MDA entry table for built-in compound coordinate systems.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinHVCoordsysMda
{
  private static PeDBbuiltinMDAentry[][] list =
    null;

  static final PeDBbuiltinMDAentry[][] getList(
    )
  {
    return list;
  }
}
