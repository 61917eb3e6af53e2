package com.esri.sde.sdk.pe.engine;

/**
 * A horizontal transformation method's forward or inverse function.
 */
interface PeHTMethodFunction
{
}
