/*
 * Orders spheroid rows by ascending code, as the difference of their mCode values.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinSpheroidCompare implements Comparator<PeDBbuiltinSpheroid>
{
  @Override
  public int compare(
    PeDBbuiltinSpheroid obj1,
    PeDBbuiltinSpheroid obj2)
  {
    return obj1.mCode - obj2.mCode;
  }
}
