package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PeVertcs</code>.
 */
public final class PeVertcsDefs
{
}
