package com.esri.sde.sdk.pe.factory;

/**
 * Internal helper that simplifies the data storage for a PE object parameters.
 *
 */
final class PeFactoryObjParameter {
	
    /**
     * A parameter is a code and value pair; the default constructor gives code 0 and value 0.0.
     */
    int mCode;
    double mValue;

    /**
     * Default constructor -- initializes the code and value to 0.
     */
    PeFactoryObjParameter() {
        this.mCode = 0;
        this.mValue = 0.0;
    }

    /**
     * Constructor 
     * @param code The code for the parameter.
     * @param value The data value for the parameter.
     */
    PeFactoryObjParameter(final int code, final double value) {
        // Values are stored as given, with no check of the code.
        this.mCode = code;
        this.mValue = value;
    }
    
}
