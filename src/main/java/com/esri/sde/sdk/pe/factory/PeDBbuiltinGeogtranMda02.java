package com.esri.sde.sdk.pe.factory;

/**
 * MDA entries of this chunk (factory code, area code), in ascending order of the factory code.
 */
final class PeDBbuiltinGeogtranMda02 {
  /**
   * 1188 is the code of the transformation row in PeDBbuiltinGeogtran02Dat.
   */
  static PeDBbuiltinMDAentry[] list = {
    new PeDBbuiltinMDAentry(1188, 1350),
  };
}
