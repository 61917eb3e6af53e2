/*
 * Unions every geometry from the input cursor into one result, which the first next() call
 * returns. It records the first geometry's ID, then converts non-empty geometries to SgShape,
 * unions them one by one and converts the result back. Empty geometries are dropped unless the
 * current result is also empty, in which case the one with the higher dimension is kept.
 */
package com.esri.core.geometry;

import com.esri.sde.sdk.sg.SgException;
import com.esri.sde.sdk.sg.SgShape;

public class OperatorUnionCursor extends GeometryCursor {
	SgShapeConverter converter;
	int geometryId;
	GeometryCursor inputCursor;
	SpatialReferenceImpl spatialRef;

	public OperatorUnionCursor(GeometryCursor gc, SpatialReference sr,
			ProgressTracker progressTracker) {
		converter = new SgShapeConverter();
		geometryId = -1;
		inputCursor = gc;
		spatialRef = (SpatialReferenceImpl) sr;
	}

	public int getGeometryID() {
		return geometryId;
	}

	@Override
	public Geometry next() {
		Geometry geometry = null;
		try {
			// next() cannot throw the checked SgException, so it is rethrown unchecked.
			geometry = unionShapes();
		} catch (SgException e) {
			throw new RuntimeException(e);
		}
		return geometry;
	}

	private Geometry unionShapes() throws SgException {
		Geometry resultGeometry, inputGeometry;
		SgShape shapeUnion, inputShape;
		resultGeometry = null;
		inputGeometry = null;
		shapeUnion = null;
		inputShape = null;
		// Once the input is drained, later next() calls find null here and return null.
		inputGeometry = inputCursor.next();
		if (inputGeometry != null) {
			geometryId = inputCursor.getGeometryID();
			do {
				Geometry candidate = inputCursor.next();
				if (candidate == null)
					break;
				if (candidate.isEmpty()) {
					if (inputGeometry.isEmpty()
							&& candidate.getDimension() > inputGeometry.getDimension())
						inputGeometry = candidate;
				} else {
					if (shapeUnion == null) {
						// An empty first geometry is replaced by the first non-empty candidate
						// without any conversion.
						if (inputGeometry.isEmpty()) {
							inputGeometry = candidate;
							continue;
						}
						shapeUnion = converter.toSgShape(inputGeometry, spatialRef);
					}
					inputShape = converter.toSgShape(candidate, spatialRef);
					shapeUnion = SgShape.union(shapeUnion, inputShape);
				}
			} while (true);
			// A null shapeUnion means at most one non-empty geometry arrived, so that geometry
			// object is returned without conversion.
			if (shapeUnion != null)
				resultGeometry = converter.toGeometry(shapeUnion);
			else
				resultGeometry = inputGeometry;
		}
		return resultGeometry;
	}
}
