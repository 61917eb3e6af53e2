package com.esri.sde.sdk.sg;

/*
    class S_find_duplicates.java
    
    Implements UserTest interface.
    */

class S_find_duplicates implements UserTest {

    /*
	Delegates to Inclusions.S_find_duplicates.
    */
	@Override
	public int usertest(SE_COMPLINE obj) {        	

		// Delegates to the static duplicate finder and returns its status unchanged.
		return Inclusions.S_find_duplicates(obj); 

    } /* usertest */

} /* class S_find_duplicates */
