package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PeHorCoordsys</code> and <code>PeVertCoordsys</code>.
 */
public final class PeHVCoordsysDefs
{
}
