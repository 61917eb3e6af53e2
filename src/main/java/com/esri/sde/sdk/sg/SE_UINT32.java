package com.esri.sde.sdk.sg;

/*
    SE_UINT32.java

    Emulation of "unsigned int".
    */

class SE_UINT32 {


    /**
    The value of this object.
    */
    int val;


} /* SE_UINT32 */
