package com.esri.core.geometry;

import java.io.ByteArrayInputStream;

import com.esri.sde.sdk.sg.SgBinaryShape;
import com.esri.sde.sdk.sg.SgCoordRef;
import com.esri.sde.sdk.sg.SgException;
import com.esri.sde.sdk.sg.SgShape;

/**
 * Converts between geometries and SgShape through the ESRI shape bytes both sides read and write.
 * One converter serves one operation: every shape it makes shares the coordinate reference made
 * for the first one.
 */
class SgShapeConverter {
	/** Grid steps available on each axis (sg's 64-bit range). */
	private static final double GRID_RANGE = 9007199254740990.0;

	private SgCoordRef coordRef;

	SgShape toSgShape(Geometry geometry, SpatialReferenceImpl sr) throws SgException {
		Envelope2D env = new Envelope2D();
		geometry.queryEnvelope2D(env);
		return toSgShape(geometry, sr, env);
	}

	SgShape toSgShape(Geometry geometry, SpatialReference sr, Envelope2D env) throws SgException {
		// An empty geometry still fixes the shared coordinate reference, from an empty envelope
		// that is treated as 0,0.
		if (geometry.isEmpty())
			return SgShape.create(coordRef(sr, env)); // a nil shape
		byte[] shape = GeometryEngine.geometryToEsriShape(geometry);
		return SgBinaryShape.shapeFromBinary(new ByteArrayInputStream(shape), coordRef(sr, env));
	}

	Geometry toGeometry(SgShape shape) throws SgException {
		byte[] bytes = SgBinaryShape.shapeToBinary(shape).toByteArray();
		return GeometryEngine.geometryFromEsriShape(bytes, Geometry.Type.Unknown);
	}

	/**
	 * The grid step is a tenth of the spatial reference's tolerance (without one, a billionth of
	 * the coordinates' magnitude), at most 1. The origin lies on a whole step, a 64th of the grid
	 * below the envelope's minimum: room for the other shapes of the operation, while coordinates
	 * keep their precision.
	 */
	private SgCoordRef coordRef(SpatialReference sr, Envelope2D env) throws SgException {
		// Only the first call computes the reference; the sr and env of later calls are ignored.
		if (coordRef == null) {
			if (env.isEmpty())
				env = new Envelope2D(0, 0, 0, 0);
			double magnitude = Math.max(Math.max(Math.abs(env.xmin), Math.abs(env.xmax)),
					Math.max(Math.abs(env.ymin), Math.abs(env.ymax)));
			// For example, a tolerance of 0.001 gives 10/0.001 = 10000 units, a step of 0.0001,
			// unless the envelope is too wide for that.
			double tolerance = sr != null ? sr.getTolerance() : 1e-8 * (magnitude + 1);
			// A zero-size envelope, such as a point, makes the range term infinite, so the
			// tolerance term decides. max(1, …) keeps the step at 1 or smaller.
			double units = Math.max(1, Math.rint(Math.min(10.0 / tolerance,
					GRID_RANGE / (2 * Math.max(env.getWidth(), env.getHeight())))));
			// With 10000 units this is about 9.0e15 / 10000 / 64 ≈ 1.4e10 coordinate units of room
			// below the minimum.
			double below = GRID_RANGE / units / 64;
			coordRef = SgCoordRef.create();
			// floor rounds the origin down to a whole step, so grid points stay aligned.
			coordRef.setXY(Math.floor((env.xmin - below) * units) / units,
					Math.floor((env.ymin - below) * units) / units, units);
		}
		return coordRef;
	}
}
