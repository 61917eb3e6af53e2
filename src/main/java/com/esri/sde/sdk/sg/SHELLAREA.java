package com.esri.sde.sdk.sg;

/**
    SHELLAREA.java
    
    Replacement for SHELLAREA structure used by swapshells().
    */

class SHELLAREA {

    /*
    SHELLAREA structure                   
    This is a compact version of the shell structure, constructed and 
    used for for sorting shells.
        
    typedef struct SHELLAREA
    {
        int        shellno;
        SE_FEATURESPEC *fsp;
        double        area;       // The area contained in the shell 
    } SHELLAREA;
    */
    
    /*
    The area contained in the shell.
    */
    double area;
    
    /*
    The ordinal. 
    */
    int shellno;
    
    /*
    Pointer to the FeatureSpec. 
    */
    SE_FEATURESPEC fsp;
    
} /* SHELLAREA */
