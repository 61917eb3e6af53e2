package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PeVDatum</code>.
 */
public final class PeVDatumDefs
{
}
