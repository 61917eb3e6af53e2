/*
 * Mutable int holder; sizeof gives four bytes, and init resets it to zero.
 */
package com.esri.sde.sdk.sg;

class LONG {
    static final int sizeof = 4;
    int val;

    LONG()
    {
        val = 0;
    }

    LONG(int val)
    {
        this.val = val;
    }

    void init()
    {
        val = 0;
    }

}
