/*
 * Adapts AreaClip.lpc_linetest to the UserTest callback, passing its result through.
 */
package com.esri.sde.sdk.sg;

class LPCLineTest implements UserTest {

    public int usertest(SE_COMPLINE obj) {
        return AreaClip.lpc_linetest(obj);
    }

} // end class LPCLineTest
