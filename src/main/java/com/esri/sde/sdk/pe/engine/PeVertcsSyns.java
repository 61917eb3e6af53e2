package com.esri.sde.sdk.pe.engine;

/**
 * The PeVertcsSyns class holds the list of synonyms for vertical coordinate system names
 * to make comparisons easier.
 */
final class PeVertcsSyns {
/**
 * The list is never assigned here, so getList returns null unless it is set elsewhere in the
 * package.
 */
private static String[][] list = null;
/**
* Returns PeVertcsSyns list.
* <p>
* @return String[][] vertical coordinate system synonyms 
*/
static String[][] getList() {
   return (list);
}
}// class PeVertcsSyns
