/*
 * Holds the synonym table that PeHVCoordsys passes to PeSynonym.lookup when its named constructor
 * or parse sets a name.
 */
package com.esri.sde.sdk.pe.engine;

//---------------------------------------------------------------------
/**
 *  Synonyms for predefined composited coordinate system names.<P>
 *
 */

//****************************************************************************
	
final class PeHVCoordsysSyns {

  private static String[][] list;

  /**
   * Returns the shared static array itself, not a copy.
   */
  static String[][] getList() {
    return (list);
  }

}
