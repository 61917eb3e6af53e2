/*
 * Holds the synonym table that PeHTMethod passes to PeSynonym.lookup whenever it sets a method
 * name.
 */
package com.esri.sde.sdk.pe.engine;

//---------------------------------------------------------------------
/**
 * Synonyms for standard PeHTMethodDefs names.<P>
 *
 */


//****************************************************************************
	
final class PeHTMethodSyns {

  private static String[][] list;

  /**
   * Returns the shared static array itself, not a copy.
   */
  static String[][] getList() {
    return (list);
  }

}
