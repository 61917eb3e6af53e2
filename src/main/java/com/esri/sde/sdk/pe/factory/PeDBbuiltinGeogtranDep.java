package com.esri.sde.sdk.pe.factory;

/**
 * Deprecated codes, each with an option flag value.
 */
final class PeDBbuiltinGeogtranDep {
  // deprecated codes list
  // code, option
  // sorted by code
  private static int[][] list = {
    {1086, 64},
    {1282, 32},
    {1328, 32},
    {1329, 32},
    {1585, 64},
    {1894, 32},
    {1911, 32},
    {1919, 64},
    {1960, 64},
    {1999, 64},
  };

  static int[][] getList() {
    return list;
  }
}
