/*
 * Holds the vertical datum rows for lookup, starting as an empty array.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinVDatumDat
{
  static PeDBbuiltinVDatum[] list = new PeDBbuiltinVDatum[0];

  static final PeDBbuiltinVDatum[] getList(
    )
  {
    return list;
  }
}
