package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PeGeogtran</code>.
 */
public final class PeGeogtranDefs
{
}
