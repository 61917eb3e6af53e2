/*
 * Holds one reported position: the raw easting and northing, a radius range, an angle pair, the
 * address, and optionally a date and time. Both constructors also store map coordinates locX and
 * locY, computed from the easting and northing through Converter.convertCoordinates. Both replace
 * an address of "anyType{}" with "-/-".
 */
package com.cyvizo.people.models;

import com.cyvizo.people.coordinates.Converter;
import com.cyvizo.people.settings.MyDateTime;

public class MyLocation {
	private double xEasting;
	private double yNorthing;
	/**
	 * rMin, rMax and the two angles are stored as given and are never checked or used inside this
	 * class.
	 */
	private int rMin;
	private int rMax;
	private int startAngle;
	private int stopAngle;
	/**
	 * Date and time stay null when the first constructor is used.
	 */
	private String locationDate;
	private String locationTime;
	private String locationAddress;
	/**
	 * locX and locY are derived once, in the constructor. Later calls to setxEasting or
	 * setyNorthing do not recompute them, and their own setters do not change the easting or
	 * northing.
	 */
	private double locX;
	private double locY;
	//---------------------------------------
	public String getLocationAddress() {
		return locationAddress;
	}
	//---------------------------------------
	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
	}
	//---------------------------------------
	public double getLocX() {
		return locX;
	}
	//---------------------------------------
	public void setLocX(double locX) {
		this.locX = locX;
	}
	//---------------------------------------
	public double getLocY() {
		return locY;
	}
	//---------------------------------------
	public void setLocY(double locY) {
		this.locY = locY;
	}
	//---------------------------------------
	public String getLocationDate() {
		return locationDate;
	}
	//---------------------------------------
	public void setLocationDate(String locationDate) {
		this.locationDate = locationDate;
	}
	//---------------------------------------
	public String getLocationTime() {
		return locationTime;
	}
	//---------------------------------------
	public void setLocationTme(String locationTme) {
		this.locationTime = locationTme;
	}
	//---------------------------------------
	public double getxEasting() {
		return xEasting;
	}
	//---------------------------------------
	public void setxEasting(double xEasting) {
		this.xEasting = xEasting;
	}
	//---------------------------------------
	public double getyNorthing() {
		return yNorthing;
	}
	//---------------------------------------
	public void setyNorthing(double yNorthing) {
		this.yNorthing = yNorthing;
	}
	//---------------------------------------
	public int getrMin() {
		return rMin;
	}
	//---------------------------------------
	public void setrMin(int rMin) {
		this.rMin = rMin;
	}
	//---------------------------------------
	public int getrMax() {
		return rMax;
	}
	//---------------------------------------
	public void setrMax(int rMax) {
		this.rMax = rMax;
	}
	//---------------------------------------
	public int getStartAngle() {
		return startAngle;
	}
	//---------------------------------------
	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}
	//---------------------------------------
	public int getStopAngle() {
		return stopAngle;
	}
	//---------------------------------------
	public void setStopAngle(int stopAngle) {
		this.stopAngle = stopAngle;
	}
	//---------------------------------------
	public MyLocation(double xEasting, double yNorthing, int rMin, int rMax,
			int startAngle, int stopAngle, String fullAddress) {
		super();
		this.xEasting = xEasting;
		this.yNorthing = yNorthing;
		this.rMin = rMin;
		this.rMax = rMax;
		this.startAngle = startAngle;
		this.stopAngle = stopAngle;
		// The first two values of the converted array become the map x and y.
		double[] xy = Converter.convertCoordinates(xEasting, yNorthing);
		this.locX = xy[0];
		this.locY = xy[1];	
		this.locationAddress = fullAddress;
		// fullAddress must not be null, since equals is called on it; the marker "anyType{}"
		// becomes "-/-".
		if (this.locationAddress.equals("anyType{}")) {
			this.locationAddress = "-/-";
		}
	}
	//---------------------------------------
	public MyLocation(double xEasting, double yNorthing, int rMin, int rMax,
			int startAngle, int stopAngle, String locationDate, String address) {
		super();
		this.xEasting = xEasting;
		this.yNorthing = yNorthing;
		this.rMin = rMin;
		this.rMax = rMax;
		this.startAngle = startAngle;
		this.stopAngle = stopAngle;
		// The incoming date is first normalized by MyDateTime.convertFromMSPlusZone and then split
		// into separate time and date strings, so both parts depend on that single converted
		// value.
		String dateTime = MyDateTime.convertFromMSPlusZone(locationDate);
		this.locationTime = MyDateTime.getTime(dateTime);		
		this.locationDate = MyDateTime.getDate(dateTime);
		this.locationAddress = address;
		double[] xy = Converter.convertCoordinates(xEasting, yNorthing);
		this.locX = xy[0];
		this.locY = xy[1];
		// Same address rule as in the other constructor. Here it runs after the coordinate
		// conversion, which does not read the address, so the order has no effect.
		if (this.locationAddress.equals("anyType{}")) {
			this.locationAddress = "-/-";
			}	
	}	
}
