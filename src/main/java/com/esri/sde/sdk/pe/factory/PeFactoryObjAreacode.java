package com.esri.sde.sdk.pe.factory;

/**
 * Internal factory class to hold an AREACODE object.
 * 
 */
final class PeFactoryObjAreacode {
	
	String mName; 
	int mAreacode;
	double mSlat; 
	double mNlat; 
	double mLlon;
	double mRlon; 
	
	/**
	 * constructor for the AreacodeObj. 
	 *@param name areacode name
	 *@param num  Area code number that ID's a region
	 *@param slat  minimum latitude (southern).
	 *@param nlat maximum latitude(northern).
	 *@param llon minimum longitude (left).
	 *@param	rlon maximum longitude (right).
	 */
	PeFactoryObjAreacode(String name, int num, double slat, double nlat, double llon, double rlon) {
		// Bounds are stored as given; nothing checks that slat is at most nlat or llon at most
		// rlon.
		this.mName = name;
		this.mAreacode = num;
		this.mSlat = slat;
		this.mNlat = nlat;
		this.mLlon = llon;
		this.mRlon = rlon;
		
	}
}
