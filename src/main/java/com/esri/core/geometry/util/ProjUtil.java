/*
 * Static helpers that project one x,y point through a shared ProjTransformer. When source and
 * target match, or when projection throws, they return the input point unchanged; on a throw they
 * first print the stack trace.
 */
package com.esri.core.geometry.util;

import com.esri.sde.sdk.pe.engine.PeCoordsys;

public class ProjUtil {
	final static Transformer transformer  = new ProjTransformer();
	/*
	 * Transforms a point from the source to the target coordinate system
	 */
	public static double[] transform(double x, double y, PeCoordsys srcCoordsys, PeCoordsys tarCoordsys) {
		double[] ptStart  = new double[]{x, y};
		double[] ret = ptStart;
		// This is a reference comparison, so equal but distinct objects still go through the
		// transformer. There, projectPoints returns early for them.
		if(srcCoordsys != tarCoordsys) {
			try {
				ret = transformer.transform(ptStart, 1, srcCoordsys, tarCoordsys,null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	public static double[] transform(double x, double y, int srcCoordsys, int tarCoordsys) {
		double[] ptStart  = new double[]{x, y};
		double[] ret = ptStart;
		if(srcCoordsys != tarCoordsys) {
			try {
				ret = transformer.transform(ptStart, 1, srcCoordsys, tarCoordsys,null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
