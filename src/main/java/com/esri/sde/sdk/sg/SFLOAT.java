package com.esri.sde.sdk.sg;

/**
A FLOAT that is used to hold a single precision IEEE 754 real
number. The Java language guarantees the range and precision that this
implies in its implementation of floating point numbers.
 */

class SFLOAT extends FLOAT {

   
    /**
    The SFLOAT constructor.
    */
    SFLOAT(float val) {
                
        /*
        float val          // The value of the object.
        */
        
        super(val);
        
    } /* SFLOAT */


} /* SFLOAT */
