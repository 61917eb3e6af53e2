/*
 * Holds the spheroid synonym table for PeSynonym.lookup; it is null here.
 */
package com.esri.sde.sdk.pe.engine;

final class PeSpheroidSyns {

    private static String list[][] = null;

    static String[][] getList() {
        return list;
    }

}
