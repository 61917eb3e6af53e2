/*
 * Declares a public final class that has no members.
 */
package com.esri.sde.sdk.pe.factory;

public final class PeDatumDefs
{
}
