/*
 * Shows a preference screen built from the app_preferences XML resource. On Back it reads the user
 * extras it was started with and relaunches Menu with them using CLEAR_TOP, so Menu gets the same
 * user data it passed in.
 */
package com.cyvizo.people.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

import com.cyvizo.people.R;
import com.cyvizo.people.activities.Menu;

public class Preferences extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.app_preferences);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	  if (keyCode == KeyEvent.KEYCODE_BACK)
	  {
			// Throws a NullPointerException if this screen was started without extras.
			Bundle b = getIntent().getExtras();
			String nickname = b.getString("nickname");
			int userID = b.getInt("id");
			String iconName = b.getString("img");
			String username = b.getString("username");
			int credits = b.getInt("credits");
				
			
			Intent i = new Intent();
			i.setClass(this, Menu.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("nickname", nickname);
			i.putExtra("id", userID);
			i.putExtra("img", iconName);
	        i.putExtra("username", username);
	        i.putExtra("credits", credits);
			startActivity(i);  
	  }
	  return super.onKeyDown(keyCode, event);	
	}
}
