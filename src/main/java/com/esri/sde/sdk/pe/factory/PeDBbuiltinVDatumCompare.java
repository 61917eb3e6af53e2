/*
 * Orders vertical datum rows by ascending code, as the difference of their mCode values.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinVDatumCompare implements Comparator<PeDBbuiltinVDatum>
{
  @Override
  public int compare(
    PeDBbuiltinVDatum obj1,
    PeDBbuiltinVDatum obj2)
  {
    return obj1.mCode - obj2.mCode;
  }
}
