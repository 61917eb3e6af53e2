package com.esri.sde.sdk.sg;

/**
 * A class to pass shape or geometry specific-type
 * by value.
 */
public class SgWKBShapeType {

    int  val;

    /**
     * The default type value is 0.
     */
    public SgWKBShapeType() {
	val = 0;
    }

    public SgWKBShapeType(int type) {
	val = type;
    }

}
