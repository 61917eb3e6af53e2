package com.esri.sde.sdk.pe.engine;

/**
   PePrimemSyns is a private static class which holds the synonym
   list for prime meridian names. The list is currently empty.
 */

final class PePrimemSyns
{
/**
 * A null list means the synonym lookup receives no synonyms.
 */
private	static	String list[][] = null;

static	String[][] getList() { return list; }

}
