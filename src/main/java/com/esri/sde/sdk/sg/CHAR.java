package com.esri.sde.sdk.sg;

// Define a local char object to be the java analog of a 
// reference to a char.  
class CHAR {
    byte val;
    
    CHAR() {
        val = 0;
    }

    CHAR( byte val ) {
        this.val = val;
    }

}
