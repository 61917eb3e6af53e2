/*
 * Supplies the synonym table PeGeogcs passes to PeSynonym.lookup.
 */
package com.esri.sde.sdk.pe.engine;

final class PeGeogcsSyns {

  private static String[][] list = null;


  static String[][] getList() {
    return list;
  }
}
