/*
 * Orders compound coordinate system rows by ascending code, which the binary search requires.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinHVCoordsysCompare implements Comparator<PeDBbuiltinHVCoordsys>
{
  @Override
  public int compare(
    PeDBbuiltinHVCoordsys obj1,
    PeDBbuiltinHVCoordsys obj2)
  {
    return obj1.mCode - obj2.mCode;
  }
}
