/*
 * Builds a string from the fixed zone "36 N" plus the easting and northing, and turns it into
 * latitude and longitude with LatLongToUTM. It then returns GlobalMercator's metre pair for that
 * point.
 */
package com.cyvizo.people.coordinates;

//Coordinates conversion code 

public class Converter {
	//----------------------------------------------------------------------
	public static double[] convertCoordinates(double locx, double locy) {	
		String utmString = "36" + " " +"N"+" "+locx+" "+ locy;
		LatLongToUTM latLongTransform = new LatLongToUTM();
		double latlong[] = latLongTransform.utm2LatLon(utmString);
		GlobalMercator gm = new GlobalMercator();
		return gm.LatLonToMeters(latlong[0], latlong[1]);		
	}
}
