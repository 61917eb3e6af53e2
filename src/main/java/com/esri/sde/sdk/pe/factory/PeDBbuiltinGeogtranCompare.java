/*
 * Orders records by ascending mCode, the order that the binary search by code relies on.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

class PeDBbuiltinGeogtranCompare implements Comparator<PeDBbuiltinGeogtran> {

  public int compare(final PeDBbuiltinGeogtran l1, final PeDBbuiltinGeogtran l2) {
    return (l1.mCode - l2.mCode);
  }
}
