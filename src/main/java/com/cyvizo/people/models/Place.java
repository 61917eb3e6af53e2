/*
 * Describes one address (city, street, house number) with its easting and northing and the map
 * coordinates derived from them through Converter. The constructor converts the coordinates first.
 * checkInput then swaps "anyType{}" markers for placeholders, which shapes how toString prints the
 * address.
 */
package com.cyvizo.people.models;

import com.cyvizo.people.coordinates.Converter;

public class Place {
	private String city;
	private String street;
	private String houseNumber;
	private double xEasting;
	private double yNorthing;
	private double locX;
	private double locY;
	/**
	 * Defaults to 0 until setPosition is called.
	 */
	private int position;
	//---------------------------------------
	public String toString() {
		// An empty street prints the city alone; otherwise the result is city, comma, street and
		// house number. A street of "anyType{}" cleared by checkInput therefore leaves just the
		// city, while city "A", street "B" and number "3" give "A, B 3".
		return (street.equals("") ? city : (city+", "+street+" "+houseNumber));	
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
	public String getCity() {
		return city;
	}
	//---------------------------------------
	public void setCity(String city) {
		this.city = city;
	}
	//---------------------------------------
	public String getStreet() {
		return street;
	}
	//---------------------------------------
	public void setStreet(String street) {
		this.street = street;
	}
	//---------------------------------------
	public String getHouseNumber() {
		return houseNumber;
	}
	//---------------------------------------
	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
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
	public Place(String city, String street, String houseNumber,
			double xEasting, double yNorthing) {
		super();
		this.city = city;
		this.street = street;
		this.houseNumber = houseNumber;
		this.xEasting = xEasting;
		this.yNorthing = yNorthing;
		// locX and locY are set only here; the easting and northing setters do not recompute them.
		double[] xy = Converter.convertCoordinates(xEasting, yNorthing);
		this.locX = xy[0];
		this.locY = xy[1];
		// Runs after all three text fields are assigned, because it reads and rewrites them; none
		// of them may be null.
		checkInput();
	}
	//---------------------------------------
	//replace empty service values ("anyType{}") with placeholders
	private void checkInput() {
		if (city.equals("anyType{}")) {
			// A missing city becomes "-" rather than empty, so toString still prints a visible
			// value when the street is also empty.
			city = "-";
		}	
		if (street.equals("anyType{}")) {
			street = "";
		}	
		if (houseNumber.equals("anyType{}")) {
			houseNumber = "";
		}	
	}
	//---------------------------------------
	public void setPosition(int position) {
		this.position = position;
	}
	//---------------------------------------
	public int getPosition() {
		return position;
	}
}
