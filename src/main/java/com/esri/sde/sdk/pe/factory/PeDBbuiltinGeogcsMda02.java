package com.esri.sde.sdk.pe.factory;

/**
 * MDA entries of geographic coordinate systems above the codes of PeDBbuiltinGeogcsMda01; the
 * built-in geographic coordinate systems have none, so the chunk is empty (the MDA lookup checks
 * the length).
 */
final class PeDBbuiltinGeogcsMda02 
{
	/**
	 * A shared zero-length array; nothing can be added to it.
	 */
	static PeDBbuiltinMDAentry[] list = new PeDBbuiltinMDAentry[0];
}
