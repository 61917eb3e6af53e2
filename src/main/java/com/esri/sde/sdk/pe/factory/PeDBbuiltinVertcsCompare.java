/*
 * Orders vertical coordinate system rows by ascending code, as the difference of their mCode
 * values.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinVertcsCompare implements Comparator<PeDBbuiltinVertcs>
{
  @Override
  public int compare(
    PeDBbuiltinVertcs obj1,
    PeDBbuiltinVertcs obj2)
  {
    return obj1.mCode - obj2.mCode;
  }
}
