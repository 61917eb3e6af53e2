package com.esri.sde.sdk.pe.factory;

/**
 * Built-in geographic transformations for this code range: rows in list, their parameters in the
 * parallel pcodes and pvalues arrays at each row's offset and count.
 */
class PeDBbuiltinGeogtran05Dat
{
  /**
   * Row 15934 takes offset 0 and count 7: the seven pcodes 100040 to 100046 pair index by index
   * with the seven pvalues.
   */
  static PeDBbuiltinGeogtran[] list = {
    new PeDBbuiltinGeogtran(15934, "Amersfoort_To_WGS_1984_3", 4289, 4326, 9607, null, 0, 7),
  };

  static int[] pcodes = {
    100040, 100041, 100042, 100043, 100044, 100045, 100046,
  };

  static double[] pvalues = {
    565.2369, 50.0087, 465.658, 0.406857330322398, -0.350732676542563, 1.8703473836068, 4.0812,
  };
}
