/*
 * Codes for the nine ordered pairings of point, line and area geometry, numbered 0 to 8. Each
 * instance holds one of these codes in type.
 */
package com.esri.sde.sdk.sg;

/**
 * @exclude
 */
class SgShapeCombinationType
{
    static final int eSgPointPoint = 0;
    static final int eSgPointLine = 1;
    static final int eSgLinePoint = 2;
    static final int eSgPointArea = 3;
    static final int eSgAreaPoint = 4;
    static final int eSgLineLine = 5;
    static final int eSgLineArea = 6;
    static final int eSgAreaLine = 7;
    static final int eSgAreaArea = 8;

    /**
     * Starts at 0, which is eSgPointPoint. The constructors store any int given without checking
     * it against the codes.
     */
    int type = 0;

    SgShapeCombinationType()    
    {
        type = 0;
    }

    SgShapeCombinationType(int _type)   
    {
        type = _type;
    }
}
