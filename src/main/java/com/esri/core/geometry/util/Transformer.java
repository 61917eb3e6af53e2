/*
 * Contract for moving one point or a flat x,y array between coordinate systems, named by integer
 * codes or coordinate-system objects, with an envelope argument; implementations may throw any
 * Throwable.
 */
package com.esri.core.geometry.util;

import com.esri.core.geometry.Envelope;
import com.esri.sde.sdk.pe.engine.PeCoordsys;

/*
 * used for coordinate transform
 */
public interface Transformer {
	//transform one point
	double[] transform(double x, double y, int numCoords, int fromSRS, int toSRS, Envelope env) throws Throwable;
	//transform vertices
	double[] transform(double[] points, int numCoords, int fromSRS, int toSRS,Envelope env) throws Throwable;
	double[] transform(double[] points, int numCoords, PeCoordsys srcCoordsys, PeCoordsys tgtCoordsys,Envelope env) throws Throwable;
}
