/*
 * Returns a null definition-string table for built-in projected coordinate systems.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinProjcsDef
{
  private static PeFactoryDefstringEntry[][] list =
    null;

  static final PeFactoryDefstringEntry[][] getList(
    )
  {
    return list;
  }
}
