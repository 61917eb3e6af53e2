/*
 * Plain record of one past entry: when it happened, its result code, the friend's nickname and
 * address, the credit balance before and after, and the location. The constructor fills every
 * field except position, which is set afterwards through setPosition.
 */
package com.cyvizo.people.models;

public class History {
	/**
	 * Defaults to 0, because no constructor sets it.
	 */
	private int position;
	/**
	 * Kept as the text it was given; no parsing happens here.
	 */
	private String dateTime;
	private int resultCode;
	private String nickname;
	private String fullAddress;
	/**
	 * Together with creditsAfter this gives the change in credits across the entry; for example,
	 * 20 and 18 differ by 2.
	 */
	private int creditsBefore;
	private int creditsAfter;
	/**
	 * The MyLocation carries both the raw easting and northing and the converted map coordinates.
	 */
	private MyLocation location;
	//---------------------------------------
	public int getPosition() {
		return position;
	}
	//---------------------------------------
	public void setPosition(int position) {
		this.position = position;
	}
	//---------------------------------------
	public String getDateTime() {
		return dateTime;
	}
	//---------------------------------------
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	//---------------------------------------
	public int getResultCode() {
		return resultCode;
	}
	//---------------------------------------
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	//---------------------------------------
	public String getNickname() {
		return nickname;
	}
	//---------------------------------------
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	//---------------------------------------
	public String getFullAddress() {
		return fullAddress;
	}
	//---------------------------------------
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
	//---------------------------------------
	public int getCreditsBefore() {
		return creditsBefore;
	}
	//---------------------------------------
	public void setCreditsBefore(int creditsBefore) {
		this.creditsBefore = creditsBefore;
	}
	//---------------------------------------
	public int getCreditsAfter() {
		return creditsAfter;
	}
	//---------------------------------------
	public void setCreditsAfter(int creditsAfter) {
		this.creditsAfter = creditsAfter;
	}
	//---------------------------------------
	public MyLocation getLocation() {
		return location;
	}
	//---------------------------------------
	public void setLocation(MyLocation location) {
		this.location = location;
	}
	//---------------------------------------
	public History(String dateTime, int resultCode, String nickname,
			String fullAddress, int creditsBefore, int creditsAfter, MyLocation location) {
		super();
		this.dateTime = dateTime;
		this.resultCode = resultCode;
		this.nickname = nickname;	
		this.fullAddress = fullAddress;
		// fullAddress must not be null, since equals is called on it. Unlike MyLocation and Place,
		// this class stores a value of "anyType{}" unchanged.
		if (this.fullAddress.equals("anyType{}")) {
		}	
		this.creditsBefore = creditsBefore;
		this.creditsAfter = creditsAfter;
		this.location = location;
	}
}
