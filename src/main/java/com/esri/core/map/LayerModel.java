package com.esri.core.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.io.Serializable;

/**
 * The extent of a layer on screen: a center, a resolution (map units per pixel) and the screen
 * size. Screen y grows downward, map y upward.
 */
public abstract class LayerModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private Point center;
	/**
	 * NaN means the resolution is not set yet. While it is NaN, getExtent returns null and zoom
	 * leaves the center alone.
	 */
	private double resolution = Double.NaN;
	private int width;
	private int height;
	private SpatialReference spatialReference;
	private SpatialReference defaultSpatialReference;
	private Envelope fullExtent;

	public void setScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setExtent(Point center, double resolution, int width, int height, SpatialReference sr) {
		// Copied, so the model does not share the caller's Point.
		this.center = center == null ? null : new Point(center.getX(), center.getY());
		this.resolution = resolution;
		setScreenSize(width, height);
		if (sr != null) {
			spatialReference = sr;
			// The first non-null reference becomes the default and is kept. A null sr changes
			// neither.
			if (defaultSpatialReference == null)
				defaultSpatialReference = sr;
		}
		// Taken only once, from the first call that has a positive screen size and a readable
		// extent.
		if (fullExtent == null && width > 0 && height > 0)
			fullExtent = getExtent();
	}

	public Point getCenter() {
		return center;
	}

	public double getResolution() {
		return resolution;
	}

	public void setResolution(double resolution) {
		this.resolution = resolution;
	}

	public Envelope getExtent() {
		if (center == null || Double.isNaN(resolution))
			return null;
		// Example: width 800 at resolution 2 gives a half width of 800 map units, so center x 1000
		// spans 200 to 1800.
		double halfWidth = width * resolution / 2;
		double halfHeight = height * resolution / 2;
		return new Envelope(center.getX() - halfWidth, center.getY() - halfHeight,
				center.getX() + halfWidth, center.getY() + halfHeight);
	}

	public Envelope getFullExtent() {
		return fullExtent;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public SpatialReference getDefaultSpatialReference() {
		return defaultSpatialReference;
	}

	/**
	 * Moves the picture by dx, dy screen pixels: the map under it moves the other way.
	 */
	public void pan(float dx, float dy) {
		if (center == null)
			return;
		// x subtracts because dragging right brings in map to the west. y adds because screen y
		// grows downward. Example: dx 10 at resolution 2 moves the center 20 units west.
		center = new Point(center.getX() - dx * resolution, center.getY() + dy * resolution);
	}

	/**
	 * Changes to the given resolution, keeping the map point at dx, dy pixels from the screen
	 * center in place.
	 */
	public void zoom(float dx, float dy, double resolution) {
		if (center != null && !Double.isNaN(this.resolution)) {
			// A point dx pixels out lies at center + dx × resolution. Keeping it fixed moves the
			// center by dx × (old − new). Example: old 4, new 2, dx 100 moves the center +200.
			double change = this.resolution - resolution;
			center = new Point(center.getX() + dx * change, center.getY() - dy * change);
		}
		this.resolution = resolution;
	}
}
