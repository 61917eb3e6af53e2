package com.esri.sde.sdk.pe.factory;

/**
 * Holds the accuracy data of a factory object for an area code.
 * 
 */
final class PeFactoryObjMDAentry
{
    /**
     * Links one factory code to one area code with the accuracy recorded for that pair.
     */
    int mFactorycode;
    int mAreacode;
    double mAccuracy;
 
    PeFactoryObjMDAentry(final int fcode, final int acode, final double accuracy) {
        mFactorycode = fcode;
        mAreacode = acode;
        mAccuracy = accuracy;
    }
}
