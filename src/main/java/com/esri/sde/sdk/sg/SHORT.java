package com.esri.sde.sdk.sg;

/*
    SHORT.java
 */

class SHORT {


    /**
    The value of this object.
    */
    short val;

    /*
    SHORT constructor.
    */
    SHORT() {

        val = 0;

    }

    SHORT(short value) {

        val = value;

    } /* SHORT constructor. */

    /**
     * Reports the 2-byte size of a Java short, in the style of the C sizeof.
     */
    int sizeof() {

        return 2;

    }

} /* SHORT */
