package com.esri.sde.sdk.sg;

// Define a local BOOLean object to be the java analog of a 
// reference to a BOOLean.
class BOOL {
    boolean val;
    
    BOOL() {
        val = false;
    }
    
    BOOL( boolean bval ) {
        val = bval;
    }
}
