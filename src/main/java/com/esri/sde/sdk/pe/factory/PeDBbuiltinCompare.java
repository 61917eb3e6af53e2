/*
 * Orders int arrays by their first element only, ascending.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

final class PeDBbuiltinCompare implements Comparator<int[]>
{
  public int compare(int obj1[], int obj2[]) {
    return(obj1[0] - obj2[0]);
  }
}
