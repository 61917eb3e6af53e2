package com.cyvizo.people.coordinates;

import com.esri.core.geometry.util.ProjUtil;

// UTM to latitude/longitude (WGS 84), computed through the projection engine.

public class LatLongToUTM {
	//----------------------------------------------------------------------
	// utm is "<zone> <N|S> <easting> <northing>"; returns {lat, lon} in degrees.
	public double[] utm2LatLon(String utm) {
		String[] parts = utm.trim().split("\\s+");
		int zone = Integer.parseInt(parts[0]);
		// The north zones are 32601 to 32660 and the south zones 32701 to 32760; for example, zone
		// 33 S gives 32733.
		int code = ("S".equalsIgnoreCase(parts[1]) ? 32700 : 32600) + zone;
		double[] lonlat = ProjUtil.transform(Double.parseDouble(parts[2]), Double.parseDouble(parts[3]), code, 4326);
		// The engine returns {lon, lat}; the pair is swapped to {lat, lon}.
		return new double[] { lonlat[1], lonlat[0] };
	}
}
