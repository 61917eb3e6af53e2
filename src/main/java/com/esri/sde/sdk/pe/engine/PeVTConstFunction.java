/*
 * Callback stored in PeVTMethListEntry; maps a method name to PeConstants.
 */
package com.esri.sde.sdk.pe.engine;

interface PeVTConstFunction {
    PeConstants func(String method_name);
}
