/*
 * Mutable holder for one double; sizeof records eight bytes, the width of a double.
 */
package com.esri.sde.sdk.sg;

class LFLOAT {
    static final int sizeof = 8;
    double val;

    LFLOAT()
    {
        val = 0.0;
    }

    LFLOAT(double lfval)
    {
        val = lfval;
    }

    void init()
    {
        val = 0.0;
    }

}
