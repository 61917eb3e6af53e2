/*
 * Pairs a unit code with its factor for lookup by PeUnit.find_entry.
 */
package com.esri.sde.sdk.pe.engine;

final class PeUnitTblEntry {
    int code;
    double value;
    PeUnitTblEntry(int code, double value) {
        this.code = code;
        this.value = value;
    }
}
