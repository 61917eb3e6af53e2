/*
 * Holds the array PeVTMethList scans; it is created empty, so every lookup misses until it is
 * reassigned.
 */
package com.esri.sde.sdk.pe.engine;

final class PeVTMethListTable {
    static PeVTMethListEntry[] mList = new PeVTMethListEntry[0];
}
