/*
 * Holds a mutable float, so a value can be returned through a parameter.
 */
package com.esri.sde.sdk.sg;

class FLOAT {
    float val;

    FLOAT(float val) {
        this.val = val;
    }

    static int sizeof() {
        return 4;
    }
}
