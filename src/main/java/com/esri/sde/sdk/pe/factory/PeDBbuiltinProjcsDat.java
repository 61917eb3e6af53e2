package com.esri.sde.sdk.pe.factory;

/**
 * Parallel tables over the built-in projected coordinate system chunks: entry i of list, pcodes
 * and pvalues all come from the same chunk class and must stay aligned. Every chunk is non-empty
 * and sorted by code, since the lookups read its first and last rows.
 */
final class PeDBbuiltinProjcsDat {

  /**
   * Chunk order must be the same in all three arrays; index 2 is PeDBbuiltinProjcs05Dat in each. A
   * chunk added to one must go at the same place in the others. Naming each chunk's array here
   * loads that chunk class when this one loads.
   */
  private static PeDBbuiltinProjcs[][] list = {
    PeDBbuiltinProjcs03Dat.list,
    PeDBbuiltinProjcs04Dat.list,
    PeDBbuiltinProjcs05Dat.list,
    PeDBbuiltinProjcs09Dat.list,
    PeDBbuiltinProjcs10Dat.list,
    PeDBbuiltinProjcs11Dat.list,
    PeDBbuiltinProjcs13Dat.list,
    PeDBbuiltinProjcs14Dat.list,
    PeDBbuiltinProjcs15Dat.list,
    PeDBbuiltinProjcs16Dat.list,
    PeDBbuiltinProjcs17Dat.list,
    PeDBbuiltinProjcs19Dat.list,
    PeDBbuiltinProjcs20Dat.list,
  };

  /**
   * A row's offset indexes its own chunk's array: rows 3857 and 32636 both use offset 0, in chunks
   * 05 and 14.
   */
  private static int[][] pcodes = {
    PeDBbuiltinProjcs03Dat.pcodes,
    PeDBbuiltinProjcs04Dat.pcodes,
    PeDBbuiltinProjcs05Dat.pcodes,
    PeDBbuiltinProjcs09Dat.pcodes,
    PeDBbuiltinProjcs10Dat.pcodes,
    PeDBbuiltinProjcs11Dat.pcodes,
    PeDBbuiltinProjcs13Dat.pcodes,
    PeDBbuiltinProjcs14Dat.pcodes,
    PeDBbuiltinProjcs15Dat.pcodes,
    PeDBbuiltinProjcs16Dat.pcodes,
    PeDBbuiltinProjcs17Dat.pcodes,
    PeDBbuiltinProjcs19Dat.pcodes,
    PeDBbuiltinProjcs20Dat.pcodes,
  };

  private static double[][] pvalues = {
    PeDBbuiltinProjcs03Dat.pvalues,
    PeDBbuiltinProjcs04Dat.pvalues,
    PeDBbuiltinProjcs05Dat.pvalues,
    PeDBbuiltinProjcs09Dat.pvalues,
    PeDBbuiltinProjcs10Dat.pvalues,
    PeDBbuiltinProjcs11Dat.pvalues,
    PeDBbuiltinProjcs13Dat.pvalues,
    PeDBbuiltinProjcs14Dat.pvalues,
    PeDBbuiltinProjcs15Dat.pvalues,
    PeDBbuiltinProjcs16Dat.pvalues,
    PeDBbuiltinProjcs17Dat.pvalues,
    PeDBbuiltinProjcs19Dat.pvalues,
    PeDBbuiltinProjcs20Dat.pvalues,
  };

  /**
   * Returns the shared arrays, not copies; a caller's changes reach every lookup.
   */
  static PeDBbuiltinProjcs[][] getList() {
    return list;
  }

  static int[][] getPcodes() {
    return pcodes;
  }

  static double[][] getPvalues() {
    return pvalues;
  }
}
