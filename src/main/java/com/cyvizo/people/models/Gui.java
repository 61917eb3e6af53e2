/*
 * Static helpers that tie icon names to Android drawable resources and fill an activity's nickname
 * and credits text views.
 */
package com.cyvizo.people.models;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.cyvizo.people.R;

public class Gui {
	//---------------------------------------
	public static int getImageID(String iconName, Context ctx) {
		String uri = "drawable/" + iconName;  
		int imageResource = ctx.getResources().getIdentifier(uri, null, ctx.getPackageName());
		// getIdentifier returns 0 when no drawable has this name, so the people_male drawable is
		// used instead.
		if (imageResource == 0) {
			imageResource = getImageID("people_male", ctx);
		}
		return imageResource;	
	}
	//----------------------------------------------------------------------
	//get name of image by looking up its ID in the given IDs and names
	public static String getImageName(int iconID, int[] tempIDs, String[] tempNames) {
		// tempIDs and tempNames are parallel arrays, and the first matching ID wins.
		for (int i = 0; i < tempIDs.length; i++) {
			if (tempIDs[i] == iconID) {
				return tempNames[i];
			}
		}
		//no match, use default photo 
		return "people_male";
	}
	//---------------------------------------
	public static void setNickAndCredits(Activity act, TextView tvCred,
		CharSequence nickname, int credits) {
		TextView tvNick = (TextView) act.findViewById(R.id.txtNickname);
		tvNick.setText(nickname);	
		tvCred = (TextView) act.findViewById(R.id.txtCredits);
		// The credits line is the localized credits label, a colon and the number, so 15 credits
		// reads as "<label>: 15".
		tvCred.setText(act.getResources().getString(R.string.credits) + ": "
				+ credits);
	}
}
