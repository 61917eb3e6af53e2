package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinHVCoordsysChg
{
  /**
   * A null list makes code-change lookups return 0.
   */
  private static int[][] list = null;

  /**
   * Returns null, not an empty array; callers must check for it.
   */
  static final int[][] getList(
    )
  {
    return list;
  }
}
