/*
 * Holds the synonym table PeParameter passes to PeSynonym.lookup when normalizing names.
 */
package com.esri.sde.sdk.pe.engine;

final class PeParameterSyns {
    private static String[][] list = ((String[][]) null);

    static String[][] getList() {
        return list;
    }
}
