package com.esri.sde.sdk.pe.factory;

/**
 * Built-in geographic transformations for this code range: rows in list, their parameters in the
 * parallel pcodes and pvalues arrays at each row's offset and count.
 */
class PeDBbuiltinGeogtran02Dat
{
  /**
   * Row 1188 takes offset 0 and count 3, matching the three pcodes and pvalues below, index by
   * index.
   */
  static PeDBbuiltinGeogtran[] list = {
    new PeDBbuiltinGeogtran(1188, "NAD_1983_To_WGS_1984_1", 4269, 4326, 9603, null, 0, 3),
  };

  static int[] pcodes = {
    100040, 100041, 100042,
  };

  static double[] pvalues = {
    0.0, 0.0, 0.0,
  };
}
