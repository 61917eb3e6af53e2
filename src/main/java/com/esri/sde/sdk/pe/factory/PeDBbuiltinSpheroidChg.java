/*
 * Holds a fixed table of integer pairs, returned unchanged by getList.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinSpheroidChg
{
	private static int[][] list =
	{
		{ 107005, 7053 },
		{ 107006, 7056 },
		{ 107036, 7050 }
	};

	static final int[][] getList(
    )
  {
    return list;
  }
}
