/*
 * Gathers six record chunks together with their matching parameter code arrays and parameter value
 * arrays.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinGeogtranDat {

  /**
   * Position i in list, pcodes and pvalues must refer to the same chunk, because a record's
   * mParmStart indexes only into its own chunk's arrays; reordering just one of these arrays would
   * pair records with the wrong parameters.
   */
  private static PeDBbuiltinGeogtran[][] list = {
    PeDBbuiltinGeogtran01Dat.list,
    PeDBbuiltinGeogtran02Dat.list,
    PeDBbuiltinGeogtran03Dat.list,
    PeDBbuiltinGeogtran04Dat.list,
    PeDBbuiltinGeogtran05Dat.list,
    PeDBbuiltinGeogtran06Dat.list
  };

  private static int[][] pcodes = {
    PeDBbuiltinGeogtran01Dat.pcodes,
    PeDBbuiltinGeogtran02Dat.pcodes,
    PeDBbuiltinGeogtran03Dat.pcodes,
    PeDBbuiltinGeogtran04Dat.pcodes,
    PeDBbuiltinGeogtran05Dat.pcodes,
    PeDBbuiltinGeogtran06Dat.pcodes
  };

  private static double[][] pvalues = {
    PeDBbuiltinGeogtran01Dat.pvalues,
    PeDBbuiltinGeogtran02Dat.pvalues,
    PeDBbuiltinGeogtran03Dat.pvalues,
    PeDBbuiltinGeogtran04Dat.pvalues,
    PeDBbuiltinGeogtran05Dat.pvalues,
    PeDBbuiltinGeogtran06Dat.pvalues
  };

  static PeDBbuiltinGeogtran[][] getList() {
    return list;
  }

  static int[][] getPcodes() {
    return pcodes;
  }

  static double[][] getPvalues() {
    return pvalues;
  }
}
