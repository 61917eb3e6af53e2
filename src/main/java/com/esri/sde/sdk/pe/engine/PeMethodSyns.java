/*
 * Supplies the synonym list for method names; it starts null and nothing here assigns it.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMethodSyns
{
  private static String[][] list = (String[][])null;

  static String[][] getList() {
    return list;
  }
}
