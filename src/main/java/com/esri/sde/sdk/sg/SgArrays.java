/*
 * Base for array cursors, keeping one index that steps by one.
 */
package com.esri.sde.sdk.sg;

abstract class SgArrays
{
 	int ptr;

	SgArrays(int c)
	{
		ptr = c;
	}
   
	void next() 
    { 
    	ptr++; 
    }
    
    void prev()
    {
    	ptr--;
    }
}
