package com.esri.sde.sdk.pe.factory;

import java.util.Comparator;

/**
 * Comparator for built-in linear unit definitions.
 */
class PeDBbuiltinLinunitCompare implements Comparator<PeDBbuiltinLinunit>
{
	
	/**
	 * Orders by code only, matching the ascending order PeDBbuiltinLinunitDat keeps for
	 * binarySearch.
	 */
	@Override
	public int compare(PeDBbuiltinLinunit n1, PeDBbuiltinLinunit n2) 
    {
    	// Subtracting codes is safe from int overflow only while codes stay small and positive, as
    	// the four-digit codes here are.
    	return n1.mCode - n2.mCode;
    }
	
}
