package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for PeSpheroid.
 */
public final class PeSpheroidDefs
{
}
