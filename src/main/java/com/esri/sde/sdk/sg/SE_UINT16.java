package com.esri.sde.sdk.sg;

/*
    SE_UINT16.java

    Emulation of "unsigned short".
    */

class SE_UINT16 {


    /**
    The value of this object.
    */
    short val;


} /* SE_UINT16 */
