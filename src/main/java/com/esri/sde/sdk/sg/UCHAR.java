/*
 * Adds nothing to CHAR; its constructors forward to CHAR's no-argument and byte constructors.
 */
package com.esri.sde.sdk.sg;

class UCHAR extends CHAR
{
	UCHAR ()						{ }
	UCHAR (byte b)				{ super(b); }
	
}
