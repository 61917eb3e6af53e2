/*
 * getList returns the private list, which stays null because nothing assigns it.
 */
package com.esri.sde.sdk.pe.engine;

final class PeLinunitSyns
{
	static private String[][] list = null;
	static String[][] getList() {
		return list;
	}
  
}
