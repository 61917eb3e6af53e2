/*
 * Holds one shell array view and three counters, each starting at zero.
 */
package com.esri.sde.sdk.sg;

class SgShellList
{
	int shellArrayLength = 0;
	int currentShells = 0;
	int outerShells = 0;
	SgShellArray shellArray = new SgShellArray();
}
