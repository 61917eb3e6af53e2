package com.esri.sde.sdk.pe.factory;

/**
 * Built-in definitions of spheroids.
 */
final class PeDBbuiltinSpheroidDat
{
  /**
   * Entries must stay in ascending code order for binary search. Each row holds the semi-major
   * axis in metres and the flattening f (not 1/f).
   */
  static PeDBbuiltinSpheroid[] list =
  {
    new PeDBbuiltinSpheroid(7030, "WGS_1984", 6378137.0, 1.0 / 298.257223563)
  };

  /**
   * The flattening stored is 1/298.257223563, about 0.0033528; code that needs 1/f must invert it.
   */
  static final PeDBbuiltinSpheroid[] getList(
    )
  {
    return list;
  }
}
