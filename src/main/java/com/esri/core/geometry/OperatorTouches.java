/*
 * Abstract touches operator that only fixes its type as Touches.
 */
package com.esri.core.geometry;

public abstract class OperatorTouches extends OperatorSimpleRelation {
	public Type getType() {
		return Type.Touches;
	}
}
