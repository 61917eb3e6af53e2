/*
 * Cursor over an OFFSETPT array: wrap sets the backing array and start index, and get reads at or
 * relative to the cursor, returning null when no array is wrapped.
 */
package com.esri.sde.sdk.sg;

class OFFSETPTArray extends SgArrays {
    OFFSETPT[] array = null;

    OFFSETPTArray() {
        super(0);
    }

    void wrap(OFFSETPT[] data, int index) {
    	this.ptr = index;
    	array = data;
   }

   OFFSETPT get() {
    	return ( array != null ) ? array[ptr] : null;
   }

   OFFSETPT get(int index) {
    	return ( array != null ) ? array[ptr+index] : null;
   }

   void init() {
    	this.ptr = 0;
   		array = null;
   }
}
