package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PePrimem</code>.
 */
public final class PePrimemDefs
{
}
