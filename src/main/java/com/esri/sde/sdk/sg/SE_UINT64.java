package com.esri.sde.sdk.sg;

/*
    SE_UINT64.java

    Emulation of "unsigned long".
    */

class SE_UINT64 {


    /**
    The value of this object.
    */
    long val;


} /* SE_UINT64 */
