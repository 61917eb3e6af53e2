package com.esri.sde.sdk.pe.factory;

/**
 * Definitions for <code>PeProjcs</code>.
 */
public final class PeProjcsDefs
{
}
