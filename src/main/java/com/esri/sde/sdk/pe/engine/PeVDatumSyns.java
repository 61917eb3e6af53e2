/*
 * Supplies PeVDatum's synonym table; the private list is never assigned, so it stays null.
 */
package com.esri.sde.sdk.pe.engine;

final class PeVDatumSyns {
    private static String[][] list = null;

    static String[][] getList() {
        return list;
    }
}
