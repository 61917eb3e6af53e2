/*
 * Cursor over an OV_LDEX array: wrap sets the array and start index, and get reads at or relative
 * to the cursor, returning null when nothing is wrapped.
 */
package com.esri.sde.sdk.sg;

class OV_LDEXArray extends SgArrays {
    OV_LDEX[] array = null;

    OV_LDEXArray() {
        super(0);
    }

    void wrap(OV_LDEX[] data, int index) {
    	this.ptr = index;
    	array = data;
   }

   OV_LDEX get() {
    	return ( array != null ) ? array[ptr] : null;
   }

   OV_LDEX get(int index) {
    	return ( array != null ) ? array[ptr+index] : null;
   }

   void init() {
    	this.ptr = 0;
   		array = null;
   }
}
