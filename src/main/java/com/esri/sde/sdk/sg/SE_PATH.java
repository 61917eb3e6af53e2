package com.esri.sde.sdk.sg;

/**
 A.1.21  SE_PATH  
 

STRUCT    SE_PATH
{
    SIMPLEINTDOUBLE     First;
    SIMPLEINTDOUBLE     Last;
    SE_UINT16           quad;
    LPSE_SHELL          shell;
}


Attributes:

    First       The point where the DPATH commences.
    Last        The point where the DPATH finishes.
    quad        The quadrant of the path.
    shell       One of the shells that bound this DPATH. What this
                refers to is different depending upon whether the
                DPATH is linear or not. In the case of non-linear
                DPATHs it is one of the shells bounding the DPATH. In
                the case of linear (non-area based) shapes it is the
                shell of which the DPATH is a member.

 */

class SE_PATH {

    /*
        First       The point where the DPATH commences.
    */
    SgSimpleIntPointArray first;

    /*
        Last        The point where the DPATH finishes.
    */
    SgSimpleIntPointArray last;

    /*
        quad        The quadrant of the path.
    */
    short quad;

    /*
        shell       One of the shells that bound this DPATH. What this
                    refers to is different depending upon whether the
                    DPATH is linear or not. In the case of non-linear
                    DPATHs it is one of the shells bounding the DPATH. In
                    the case of linear (non-area based) shapes it is the
                    shell of which the DPATH is a member.
    */
    int shell;
    
    /**
    Constructor
    */
    SE_PATH() {
        
        // The no-argument superclass constructor runs first; the fields below then get fresh point
        // wrappers so that first and last never start out null or shared.
        super();
        
        // Each path owns its own wrapper for the start point and the end point; the two are
        // separate objects, so repointing one leaves the other alone.
        this.first = new SgSimpleIntPointArray();
        this.last = new SgSimpleIntPointArray();
        // Zero quad and zero shell are the defaults until the path is attached to a shell.
        this.quad = 0;
        this.shell = 0;
        
    } /* SE_PATH */
    
} /* SE_PATH */
