package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PeGeogcs</code>.
 */
public final class PeGeogcsDefs
{
}
