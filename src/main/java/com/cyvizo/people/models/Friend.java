/*
 * Holds one friend's nickname, numeric ID, icon name, last known location and tracking state for
 * display. Each constructor resolves the icon name from an icon ID through Gui.getImageName. The
 * two constructors that take a tracking flag also pick the tracking image name from it, while the
 * shortest one leaves tracking false and the image name null.
 */
package com.cyvizo.people.models;

//Class containing data of one friend

public class Friend {
	private String nickname;
	private int idFriend;
	/**
	 * Starts false in every constructor, and only setNewLoc changes it.
	 */
	private boolean newLoc = false;
	private int position;
	//icon name (file name without extension)
	private String iconName;
	private MyLocation lastLocation;
	private boolean trackingActive;
	private String imageTracking;
	// ---------------------------------------------------------
	public Friend(String nickname, int idFriend, int iconID, int[] tempIDs,
			String[] tempNames) {
		super();
		this.nickname = nickname;
		this.idFriend = idFriend;
		// Finds the name paired with iconID in the parallel arrays, or uses people_male when no ID
		// matches.
		this.iconName = Gui.getImageName(iconID, tempIDs, tempNames);
	}
	// ---------------------------------------------------------
	public Friend(String nickname, int idFriend, int iconID, int[] tempIDs,
			String[] tempNames, boolean trackingActive) {
		super();
		this.nickname = nickname;
		this.idFriend = idFriend;
		this.iconName = Gui.getImageName(iconID, tempIDs, tempNames);	
		this.trackingActive = trackingActive;
		// The tracking image is "enable" when tracking is on and "transparent1" otherwise.
		if (trackingActive == true) {
			this.setImageTracking("enable");
		}
		else  {
			this.setImageTracking("transparent1");
		}
	}
	// ---------------------------------------------------------
	public Friend(String nickname, int idFriend, int iconID, int[] tempIDs,
			String[] tempNames, MyLocation lastLoc, boolean trackingActive) {
		super();
		this.nickname = nickname;
		this.idFriend = idFriend;
		this.iconName = Gui.getImageName(iconID, tempIDs, tempNames);
		// Only this constructor sets lastLocation; the others leave it null.
		this.lastLocation = lastLoc;
		this.trackingActive = trackingActive;
		if (trackingActive == true) {
			this.setImageTracking("enable");
		}
		else {
			this.setImageTracking("transparent1");
		}
	}
	//---------------------------------------
	public boolean isTrackingActive() {
		return trackingActive;
	}

	//---------------------------------------
	public void setTrackingActive(boolean trackingActive) {
		// Does not update imageTracking, so a caller that flips the flag must also call
		// setImageTracking to keep the two in step.
		this.trackingActive = trackingActive;
	}

	//---------------------------------------
	public MyLocation getLastLocation() {
		return lastLocation;
	}

	//---------------------------------------
	public void setLastLocation(MyLocation lastLocation) {
		this.lastLocation = lastLocation;
	}

	//---------------------------------------
	public void setIconName(String iconName) {
		// Replaces the resolved name directly, without checking it against any ID arrays.
		this.iconName = iconName;
	}

	//---------------------------------------
	public String getIconName() {
		return iconName;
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
	public int getIdFriend() {
		return idFriend;
	}

	//---------------------------------------
	public void setIdFriend(int idFriend) {
		this.idFriend = idFriend;
	}

	//---------------------------------------
	public String toString() {
		// The text form is the nickname alone.
		return nickname;
	}

	//---------------------------------------
	public void setPosition(int position) {
		// No constructor sets position, so it stays 0 until this is called.
		this.position = position;
	}

	//---------------------------------------
	public int getPosition() {	
		return position;
	}

	//---------------------------------------
	public void setImageTracking(String imageTracking) {
		this.imageTracking = imageTracking;
	}

	//---------------------------------------
	public String getImageTracking() {
		return imageTracking;
	}

	//---------------------------------------
	public void setNewLoc(boolean newLoc) {
		this.newLoc = newLoc;
	}

	//---------------------------------------
	public boolean isNewLoc() {
		return newLoc;
	}
}
