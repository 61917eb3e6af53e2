package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PeLinUnit</code>.
 */
public final class PeLinunitDefs
{
}
