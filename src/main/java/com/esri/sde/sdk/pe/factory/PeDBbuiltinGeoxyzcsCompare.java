/*
 * Orders geocentric rows by ascending code for the binary search in PeDBbuiltinGeoxyzcs.find.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinGeoxyzcsCompare implements Comparator<PeDBbuiltinGeoxyzcs>
{
  @Override
  public int compare(
    PeDBbuiltinGeoxyzcs obj1,
    PeDBbuiltinGeoxyzcs obj2)
  {
    return obj1.mCode - obj2.mCode;
  }
}
