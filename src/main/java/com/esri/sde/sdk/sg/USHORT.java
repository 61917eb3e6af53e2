/*
 * Adds nothing to SHORT; its constructors forward to SHORT's no-argument and short constructors.
 */
package com.esri.sde.sdk.sg;

class USHORT extends SHORT
{
	USHORT ()					{ }
	USHORT (short s)				{ super(s); }
}
