/*
 * Callback stored in PeVTMethListEntry; takes a PeParameter array and returns an int.
 */
package com.esri.sde.sdk.pe.engine;

interface PeVTDefaultsFunction {
    int func(PeParameter[] WantsFlag);
}
