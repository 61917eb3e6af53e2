/*
 * Static entry array that PeHTMethList scans; it declares no entries.
 */
package com.esri.sde.sdk.pe.engine;



final class PeHTMethListTable
{
static PeHTMethListEntry[] mList =
	{
		};
}
