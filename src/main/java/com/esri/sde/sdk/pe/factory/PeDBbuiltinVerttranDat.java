/*
 * Holds the vertical transformation rows as sub-lists, together with parallel per-sub-list arrays
 * of parameter codes and values; all three are null here.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinVerttranDat
{
  private static PeDBbuiltinVerttran[][] list    = null;
  private static int[][]                 pcodes  = null;
  private static double[][]              pvalues = null;

  static final PeDBbuiltinVerttran[][] getList(
    )
  {
    return list;
  }

  static final int[][] getPcodes(
    )
  {
    return pcodes;
  }

  static final double[][] getPvalues(
    )
  {
    return pvalues;
  }
}
