package com.cyvizo.people.coordinates;

import com.esri.core.geometry.util.ProjUtil;

// Latitude/longitude (WGS 84) to Web Mercator, computed through the projection engine.

public class GlobalMercator {
	//----------------------------------------------------------------------
	// Returns the Web Mercator (3857) {x, y} in metres of a WGS 84 latitude/longitude in degrees.
	public double[] LatLonToMeters(double lat, double lon) {
		// Longitude goes first, as x, for both the input and the returned pair.
		return ProjUtil.transform(lon, lat, 4326, 3857);
	}
}
