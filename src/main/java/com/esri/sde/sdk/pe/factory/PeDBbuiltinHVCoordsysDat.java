/*
 * Empty compound coordinate system row table; lookups by code, name or index return null.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinHVCoordsysDat
{
  static PeDBbuiltinHVCoordsys[] list = new PeDBbuiltinHVCoordsys[0];

  static final PeDBbuiltinHVCoordsys[] getList(
    )
  {
    return list;
  }
}
