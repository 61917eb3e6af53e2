/*
 * Holds the synonym table that PeGeoxyzcs passes to PeSynonym.lookup.
 */
package com.esri.sde.sdk.pe.engine;

final class PeGeoxyzcsSyns
{
private static String list[][]=null;

static String[][] getList()
{
   return list;
}
}
