/*
 * Projects 2D points between coordinate systems with the projection engine. The systems are given
 * either as objects or as integer codes, and codes are resolved through a static cache shared by
 * all instances. Each transform reshapes the flat x,y array into an n-by-2 matrix, projects it in
 * place and flattens it back. Projection always passes through geographic coordinates: a projected
 * source is unprojected first, a datum transformation runs between differing geographic systems,
 * and a projected target is projected last. The envelope argument must be null.
 */
package com.esri.core.geometry.util;

import com.esri.core.geometry.Envelope;
import com.esri.sde.sdk.pe.engine.PeCSTransformations;
import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeGCSExtent;
import com.esri.sde.sdk.pe.engine.PeGTTransformations;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PeGeogtran;
import com.esri.sde.sdk.pe.engine.PeInteger;
import com.esri.sde.sdk.pe.engine.PeProjcs;
import com.esri.sde.sdk.pe.engine.PeProjectionException;
import com.esri.sde.sdk.pe.factory.PeFactory;
import com.esri.sde.sdk.pe.factory.PeGTlistExtended;
import com.esri.sde.sdk.pe.factory.PeGTlistExtendedEntry;
import com.esri.sde.sdk.pe.factory.PeGTlistExtendedGTs;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.concurrent.ConcurrentHashMap;

public class ProjTransformer implements Transformer ,Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Maps codes to resolved coordinate systems. The concurrent map lets threads look up in
	 * parallel; a race only repeats a factory call.
	 */
	private static ConcurrentHashMap<Integer, PeCoordsys> transformerCache= new ConcurrentHashMap<Integer, PeCoordsys>();
	
	@Override
	public double[] transform(double[] points, int numCoords, PeCoordsys fromCoordsys, PeCoordsys toCoordsys, Envelope env) throws PeProjectionException{
		// The matrix size comes from points.length, while numCoords is handed to the engine as the
		// point count.
		if (points == null || numCoords < 1) {
			throw new IllegalArgumentException("Invalid parameters.");
		}
		//preprocessing convert the array to double[][]
		double[][] pts = this.toPointMatrix(points);
		// toGcsExtent throws for any non-null envelope, so callers must pass null.
		ProjTransformer.projectPoints(pts, numCoords, fromCoordsys, toCoordsys, toGcsExtent(env));
		return this.toFlatArray(pts);
	}
	@Override
	public double[] transform(double[] points, int numCoords, int fromSRS,int toSRS, Envelope env) throws PeProjectionException {
		if (points == null || numCoords < 1) {
			throw new IllegalArgumentException("Invalid parameters.");
		}
		PeCoordsys fromCoordsys = getCoordsys(fromSRS);
		PeCoordsys toCoordsys = getCoordsys(toSRS);
		double[][] pts = this.toPointMatrix(points);
		ProjTransformer.projectPoints(pts, numCoords, fromCoordsys, toCoordsys, toGcsExtent(env) );
		return this.toFlatArray(pts);
	}
	@Override
	public double[] transform(double x, double y, int numCoords, int fromSRS, int toSRS,Envelope env) throws PeProjectionException {
		// The single point is projected in place, and its row is returned as the result.
		double[][] pt = {{x,y}};
		ProjTransformer.projectPoints(pt, numCoords, getCoordsys(fromSRS), getCoordsys(toSRS), toGcsExtent(env));
		return pt[0];
	}
	
	double[][] toPointMatrix(double[] points) {
		// Pairs consecutive values into rows, so {10,20,30,40} gives {{10,20},{30,40}}. With an
		// odd length the last value is dropped: 5 values give 2 rows.
		int[] dims = new int[] { points.length / 2, 2 };
		double[][] pts = (double[][]) Array.newInstance(Double.TYPE, dims);
		for (int i = 0; i < pts.length; i++) {
			pts[i][0] = points[i * 2];
			pts[i][1] = points[i * 2 + 1];
		}
		return pts;
	}
	/**
	 * Inverse of toPointMatrix: the result holds two values per row, in x,y order.
	 */
	double[] toFlatArray(double[][] points) {
		double[] rets = new double[points.length * 2];
		for (int i = 0; i < points.length; i++) {
			rets[i * 2] = points[i][0];
			rets[i * 2 + 1] = points[i][1];
		}
		return rets;
	}
	
	
	private PeCoordsys getCoordsys(int code) throws PeProjectionException{
		Integer peCode = code;
		// Only non-null factory results are cached, so an unknown code is looked up again on every
		// call.
		PeCoordsys peCoordsys = transformerCache.get(peCode);
		if(peCoordsys == null) {
			peCoordsys = PeFactory.coordsys(code);
			if(peCoordsys != null) transformerCache.put(peCode, peCoordsys);
		}
		return peCoordsys;
	}
	//TODO:not supported yet
    private PeGCSExtent toGcsExtent(Envelope env){
    	PeGCSExtent extent = null;
    	// Any non-null envelope is rejected, so this only ever returns null.
    	if(env!=null) throw new UnsupportedOperationException("doesn't support extent yet");
    	return extent;
    }
    
	static void projectPoints(double[][] points, int count, PeCoordsys fromCoordsys, PeCoordsys toCoordsys, PeGCSExtent extent) throws PeProjectionException {
	    // If the coordinate systems are identical there is nothing to do
	     if(fromCoordsys.isEqual(toCoordsys)) return;
	     PeGeogcs fromGeogcs = (fromCoordsys instanceof PeGeogcs) ? (PeGeogcs)fromCoordsys : null;
	     PeGeogcs toGeogcs = (toCoordsys instanceof PeGeogcs) ? (PeGeogcs)toCoordsys : null;
	     PeProjcs fromProjcs = (fromCoordsys instanceof PeProjcs) ? (PeProjcs)fromCoordsys : null;
	     PeProjcs toProjcs = (toCoordsys instanceof PeProjcs) ? (PeProjcs)toCoordsys : null;
	     // Four source and target combinations are handled; any other pairing leaves the points
	     // unchanged.
	     if (fromGeogcs != null && toGeogcs != null) {
	         projectGeogPoints(points, count, fromGeogcs, toGeogcs, extent);
	     }
	     else {
	         if (fromGeogcs != null && toProjcs != null) {
	             // Geographic to projected: shift into the target's own geographic system first,
	             // then project.
	             projectGeogPoints(points, count, fromGeogcs, toProjcs.getGeogcs(), extent);
	            PeCSTransformations.geogToProj(toProjcs, count, points);
	         }
	         else {
	             if (fromProjcs != null && toGeogcs != null) {
	                PeCSTransformations.projToGeog(fromProjcs, count, points);
	                 projectGeogPoints(points, count, fromProjcs.getGeogcs(), toGeogcs, extent);
	             }
	             else {
	                 if (fromProjcs != null && toProjcs != null) {
	                    // Projected to projected: unproject, shift between the two underlying
	                    // geographic systems, then project again.
	                    PeCSTransformations.projToGeog(fromProjcs, count, points);
	                     projectGeogPoints(points, count, fromProjcs.getGeogcs(), toProjcs.getGeogcs(), extent);
	                    PeCSTransformations.geogToProj(toProjcs, count, points);
	                 }
	             }
	         }
	     } 
	}

	static void projectGeogPoints(double[][] points, int count, PeGeogcs fromGeogcs, PeGeogcs toGeogcs, PeGCSExtent extent) throws PeProjectionException {
		 // No datum transformation is needed when both geographic systems are equal.
		 if(fromGeogcs.isEqual(toGeogcs)) return;
		 PeGeogtran geogtran = findGeogtran(fromGeogcs, toGeogcs, extent);
		 
		// The transformation is applied in place on the point matrix.
		PeGTTransformations.geogToGeog(geogtran, count, points, (double[]) null, 0);
	}

	static PeGeogtran findGeogtran(PeGeogcs fromGeogcs, PeGeogcs toGeogcs, PeGCSExtent extent) {
	     // Takes the first non-null transformation from the first list entry.
	     PeGTlistExtendedEntry[] availableGeogtrans = PeGTlistExtended.getGTlist(fromGeogcs, toGeogcs, 1, 1, extent, new PeInteger(0));
	     PeGeogtran geogtran=null;
	     if(availableGeogtrans!=null&&availableGeogtrans.length>0){
	    	 PeGTlistExtendedGTs[] gts = availableGeogtrans[0].getEntries();
	    	 if(gts != null && gts.length>0){
	    		 for(PeGTlistExtendedGTs gt : gts){
	    			 geogtran = gt.getGeogtran();
	    			 if(geogtran!= null) return geogtran;
	    		 }
	    	 }
	     }
	     // Null when the engine offers no transformation.
	     return geogtran;
	}

}
