/*
 * Bundles an array of graphics with the spatial reference they share. Both are stored and returned
 * by reference, with no copying.
 */
package com.esri.core.map;

import com.esri.core.geometry.SpatialReference;

import java.io.Serializable;

/**
 * A set of features (graphics) in one spatial reference.
 */
public class FeatureSet implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty array, so getGraphics returns a zero-length array rather than null until
	 * a setter passes null.
	 */
	Graphic[] graphics = new Graphic[0];
	SpatialReference spatialReference;

	public Graphic[] getGraphics() {
		return graphics;
	}

	public void setGraphics(Graphic[] graphics) {
		this.graphics = graphics;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}
}
