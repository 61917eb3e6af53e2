package com.esri.core.tasks.ags.geocode;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * Package-private base class; spatialReference is set by Locator.geocode after parsing, not by the
 * result parsers.
 */
class LocatorResultBase {

	Point location;
	SpatialReference spatialReference;

	public SpatialReference getSpatialreference() {
		return spatialReference;
	}

	/**
	 * Gets the location associated with this match.
	 * 
	 * @return The point associated with this match.
	 * 
	 * @see Point
	 */
	public Point getLocation() {
		return location;
	}

	// Implements hash code based on the location
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;

		result = prime * result + ((location == null) ? 0 : location.hashCode());
		return result;
	}

	/**
	 * Checks for equality of two results by their location.
	 * 
	 * @param obj
	 *            the object to compare
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Exact class comparison keeps equals symmetric between subclasses.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		LocatorResultBase other = (LocatorResultBase) obj;

		if (location == null)
		{
			if (other.location != null)
			{
				return false;
			}
		}
		else if (!location.equals(other.location))
		{
			return false;
		}
		return true;
	}

}
