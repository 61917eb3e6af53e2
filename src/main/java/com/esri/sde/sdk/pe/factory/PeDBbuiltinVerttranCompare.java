/*
 * Orders vertical transformation rows by ascending code, as the difference of their mCode values.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinVerttranCompare implements Comparator<PeDBbuiltinVerttran>
{
  @Override
  public int compare(
    PeDBbuiltinVerttran obj1,
    PeDBbuiltinVerttran obj2)
  {
    return obj1.mCode - obj2.mCode;
  }
}
