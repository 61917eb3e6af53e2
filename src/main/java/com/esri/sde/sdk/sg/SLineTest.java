package com.esri.sde.sdk.sg;

/*
    SLineTest class, implements UserTest interface
*/

class SLineTest implements UserTest {


    /**
     * Lets the static line test be passed wherever a UserTest is expected.
     */
    @Override
    public int usertest(SE_COMPLINE obj) {
        return FSects.S_linetest(obj);
    }

} /* class SLineTest*/
