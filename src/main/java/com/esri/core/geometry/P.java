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
class P {
	/** Grid steps available on each axis (sg's 64-bit range). */
	private static final double GRID_RANGE = 9007199254740990.0;

	private SgCoordRef coordRef;

	SgShape a(Geometry geometry, SpatialReferenceImpl sr) throws SgException {
		Envelope2D env = new Envelope2D();
		geometry.queryEnvelope2D(env);
		return a(geometry, sr, env);
	}

	SgShape a(Geometry geometry, SpatialReference sr, Envelope2D env) throws SgException {
		byte[] shape = GeometryEngine.geometryToEsriShape(geometry);
		return SgBinaryShape.shapeFromBinary(new ByteArrayInputStream(shape), coordRef(sr, env));
	}

	Geometry a(SgShape shape) throws SgException {
		byte[] bytes = SgBinaryShape.shapeToBinary(shape).toByteArray();
		return GeometryEngine.geometryFromEsriShape(bytes, Geometry.Type.Unknown);
	}

	/**
	 * The grid step is a tenth of the tolerance (of the spatial reference, else the one the
	 * geometry library derives from the envelope), and the grid is centred on the envelope, so its
	 * origin lies below the envelope's minimum with room to spare on every side.
	 */
	private SgCoordRef coordRef(SpatialReference sr, Envelope2D env) throws SgException {
		if (coordRef == null) {
			if (env.isEmpty())
				env = new Envelope2D(0, 0, 0, 0);
			double tolerance = sr != null ? sr.getTolerance()
					: InternalUtils.calculateToleranceFromGeometry(null, env, true);
			double units = Math.min(10.0 / tolerance,
					GRID_RANGE / (2 * Math.max(env.getWidth(), env.getHeight())));
			double half = GRID_RANGE / 2 / units;
			coordRef = SgCoordRef.create();
			coordRef.setXY(env.getCenterX() - half, env.getCenterY() - half, units);
		}
		return coordRef;
	}
}
