/*
 * Orders angular unit rows by ascending mCode, which is the order the binary search in
 * PeDBbuiltinAngunit.find needs.
 */
package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

/**
 * Comparator for built-in angular unit definitions.
 */
class PeDBbuiltinAngunitCompare implements Comparator<PeDBbuiltinAngunit>
{
	
	@Override
	public int compare(PeDBbuiltinAngunit n1, PeDBbuiltinAngunit n2) 
    {
    	return n1.mCode - n2.mCode;
    }
	
}
