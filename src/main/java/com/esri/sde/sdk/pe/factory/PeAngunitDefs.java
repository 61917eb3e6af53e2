package com.esri.sde.sdk.pe.factory;

/**
 * Placeholder class for default definitions of built-in angular unit objects.
 */
public final class PeAngunitDefs
{

}
