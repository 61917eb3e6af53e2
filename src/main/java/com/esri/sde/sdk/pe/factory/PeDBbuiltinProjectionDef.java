/*
 * Holds a two-level definition-string entry table, null here, for getList.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinProjectionDef
{
  private static PeFactoryDefstringEntry[][] list =
    null;

  static final PeFactoryDefstringEntry[][] getList(
    )
  {
    return list;
  }
}
