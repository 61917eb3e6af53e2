/*
 * Pairs a geometry with the name of a spatial relationship, keeps both replaceable through
 * setters, and renders them as text.
 */
package com.esri.core.internal.layerinfo;

import com.esri.core.geometry.Geometry;

import java.io.Serializable;

public class SpatialFilter implements Serializable {
	private static final long serialVersionUID = 1L;
	private Geometry geometry;
	private String spatialRelationship;

	/**
	 * Neither argument is checked, so either may be null here.
	 */
	public SpatialFilter(Geometry geometry, String spatialRelationship) {
		super();
		this.geometry = geometry;
		this.spatialRelationship = spatialRelationship;
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public String getSpatialRelationship() {
		return spatialRelationship;
	}

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public void setSpatialRelationship(String spatialRelationship) {
		this.spatialRelationship = spatialRelationship;
	}

	/**
	 * Calls getType on the geometry, so the geometry must be non-null when this runs. The
	 * relationship is appended as is, and a null prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Spatial Filter: [");
		builder.append("Geometry Type: ");
		builder.append(geometry.getType());
		builder.append(", Spatial Relationship: ");
		builder.append(this.spatialRelationship);
		builder.append("]");
		return builder.toString();
	}
}
