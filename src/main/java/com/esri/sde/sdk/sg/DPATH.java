/*
 * Holds two point-array cursors plus a short and an int, starting empty and zero.
 */
package com.esri.sde.sdk.sg;

class DPATH {
    SgSimpleIntPointArray first, last;
    short quad;
    int shell;

    DPATH() {
        first = new SgSimpleIntPointArray();
        last = new SgSimpleIntPointArray();
        this.quad = 0;
        this.shell = 0;
    }
}
