/*
 * Adds nothing to LONG; its constructors forward to LONG's no-argument and int constructors.
 */
package com.esri.sde.sdk.sg;

class ULONG extends LONG
{
	ULONG ()					{ }
	ULONG (int i)				{ super(i); }
}
