/*
 * Cursor over an OV_INTERSECTPOINT array: wrap sets the array and start index, get reads at the
 * cursor or at an offset from it, and returns null with no array.
 */
package com.esri.sde.sdk.sg;

class OV_INTERSECTPOINTArray extends SgArrays {
    OV_INTERSECTPOINT[] array = null;

    OV_INTERSECTPOINTArray() {
        super(0);
    }

    void wrap(OV_INTERSECTPOINT[] data, int index) {
    	this.ptr = index;
    	array = data;
   }

   OV_INTERSECTPOINT get() {
    	return ( array != null ) ? array[ptr] : null;
   }

   OV_INTERSECTPOINT get(int index) {
    	return ( array != null ) ? array[ptr+index] : null;
   }

   void init() {
    	this.ptr = 0;
   		array = null;
   }
}
