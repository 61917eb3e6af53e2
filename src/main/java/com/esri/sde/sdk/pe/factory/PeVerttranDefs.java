/*
 * Declares a final class with an empty body and no members.
 */
package com.esri.sde.sdk.pe.factory;

public final class PeVerttranDefs
{
}
