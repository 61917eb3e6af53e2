/*
 * Decides a two-geometry spatial relation in two stages. First it asks relateGeometries, and if
 * that returns a negative value (the default always does), it converts both inputs to SgShape and
 * asks the subclass's relateShapes. The method answers true only when the final value is exactly
 * 1.
 */
package com.esri.core.geometry;

import com.esri.sde.sdk.sg.SgException;
import com.esri.sde.sdk.sg.SgShape;

abstract class OperatorSimpleRelationLocalImpl {
	abstract int relateShapes(SgShape sgShape, SgShape sgShape2, String crank);

	int relateGeometries(Geometry geom1, Geometry geom2, double tolerance) {
		return -1;
	}

	public boolean executeImpl(Geometry inputGeom1, Geometry inputGeom2,
			SpatialReference sr, String crack, ProgressTracker progressTracker) {
		int relateValue;
		if (inputGeom1 == null || inputGeom2 == null)
			throw new GeometryException("invalid argument");
		// Without a spatial reference the tolerance stays 0.
		double tolerance = 0;
		if (sr != null) {
			SpatialReferenceImpl impl = (SpatialReferenceImpl) sr;
			tolerance = impl.getTolerance(0);
		}
		relateValue = relateGeometries(inputGeom1, inputGeom2, tolerance);
		if (relateValue < 0) {
			Envelope2D builder = new Envelope2D();
			inputGeom1.queryEnvelope2D(builder);
			// Both shapes are converted against this one envelope covering both inputs, so they
			// share the same conversion extent.
			Envelope2D topo = InternalUtils.getMergedExtent(inputGeom2, builder);

			SgShapeConverter converter = new SgShapeConverter();
			try {
				SgShape shape1 = converter.toSgShape(inputGeom1, sr, topo);
				SgShape shape2 = converter.toSgShape(inputGeom2, sr, topo);
				relateValue = relateShapes(shape1, shape2, crack);
			} catch (SgException sgException) {
				// If conversion fails, relateValue stays negative and the method returns false
				// instead of throwing.
				sgException.printStackTrace();
			}
		}
		return relateValue == 1;
	}
}
