/*
 * Holds one code-to-macro pair. PeFactoryDefstringTableEntry scans arrays of these to map in
 * either direction.
 */
package com.esri.sde.sdk.pe.factory;

final class PeFactoryDefstringEntry {

/******************************************************************************/
/*                                 Definitions                                */

int	code;
String  macro;

PeFactoryDefstringEntry(int code, String macro)
{
	this.code = code;
	this.macro = macro;
}

}
