package com.esri.sde.sdk.pe.factory;

/**
 * Groups the projected coordinate system MDA entry chunks into one list.
 */
final class PeDBbuiltinProjcsMda {
  /**
   * Naming each chunk's array here loads that chunk class when this one loads.
   */
  private static PeDBbuiltinMDAentry[][] list = {
    PeDBbuiltinProjcsMda01.list,
    PeDBbuiltinProjcsMda02.list,
    PeDBbuiltinProjcsMda03.list,
    PeDBbuiltinProjcsMda04.list,
    PeDBbuiltinProjcsMda05.list,
    PeDBbuiltinProjcsMda06.list,
    PeDBbuiltinProjcsMda07.list,
    PeDBbuiltinProjcsMda10.list,
    PeDBbuiltinProjcsMda11.list,
  };

  static PeDBbuiltinMDAentry[][] getList() { return list; }
}
