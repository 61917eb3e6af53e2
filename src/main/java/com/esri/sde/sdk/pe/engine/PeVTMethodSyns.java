package com.esri.sde.sdk.pe.engine;

/**
 * The PeVTMethodSyns class holds the list of synonyms for system vertical method names
 * to make vertical comparisons easier.
 */
final class PeVTMethodSyns {

   // STATIC members
   
private static String[][] list = null;

/**
* Returns PeVTMethodSyns list.
* <p>
* @return String[][] vertical method synonyms 
*/
static String[][] getList() {
   // The list is never assigned here, so this returns null unless set elsewhere in the package.
   return (list);
}
}// class PeVTMethodSyns
