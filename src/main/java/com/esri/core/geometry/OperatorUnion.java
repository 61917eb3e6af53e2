/*
 * Declares the union operator in two forms: one unions a pair of geometries, the other unions a
 * cursor of geometries.
 */
package com.esri.core.geometry;

public abstract class OperatorUnion extends Operator {
	public Type getType() {
		return Type.Union;
	}

	public abstract Geometry execute(Geometry geometry, Geometry geometry1, SpatialReference spatialreference,
			ProgressTracker progressTracker);

	public abstract GeometryCursor execute(GeometryCursor geometrycursor,
			SpatialReference spatialreference, ProgressTracker progressTracker);
}
