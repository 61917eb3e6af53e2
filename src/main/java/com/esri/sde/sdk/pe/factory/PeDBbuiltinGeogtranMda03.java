package com.esri.sde.sdk.pe.factory;

/**
 * MDA entries of this chunk (factory code, area code), in ascending order of the factory code.
 */
final class PeDBbuiltinGeogtranMda03 {
  /**
   * 15934 is the code of the transformation row in PeDBbuiltinGeogtran05Dat.
   */
  static PeDBbuiltinMDAentry[] list = {
    new PeDBbuiltinMDAentry(15934, 1275),
  };
}
