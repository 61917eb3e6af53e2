/*
 * Shows the user's nickname and credits and opens the other screens with the session extras.
 * onCreate reads the extras into fields, and withExtras writes them back on every intent it
 * builds, so a credit count changed here travels on. Locating goes from a confirm dialog in
 * onLocateMe to BackgroundLocateMe, whose doInBackground stores the found location and lowers
 * credits off the main thread; onPostExecute then refreshes the header and viewMap sends the
 * location to Map. Token expiry is checked before the dialog, and a token the service reports as
 * invalid ends the session.
 */
package com.cyvizo.people.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.activities.lists.ListFriends;
import com.cyvizo.people.activities.maps.Map;
import com.cyvizo.people.activities.settings.MySettings;
import com.cyvizo.people.activities.settings.Preferences;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.models.MyLocation;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.settings.MyDateTime;
import com.cyvizo.people.webservices.WSHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Main menu after Login: locates the user and opens the other screens, handing on the session
 * extras "nickname", "id", "img", "username" and "credits".
 */
public class Menu extends Activity {

	private String nickname, iconName, username;
	/**
	 * credits starts as the count Login fetched and drops by one after each successful locate;
	 * this screen does not read it from the service again.
	 */
	private int userID, credits;
	private TextView tvCred;
	/**
	 * Set only by a successful locate, and read by viewMap, which runs only after one.
	 */
	private MyLocation location;
	private ProgressDialog pd;
	private Activity act;
	private Context ctx;
	private Locale locale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);
		getBundle();
		act = this;
		ctx = getApplicationContext();
		setContentView(R.layout.menu);
		Gui.setNickAndCredits(act, tvCred, nickname, credits);
		setListeners();
	}

	private void getBundle() {
		// The Intent must carry the five extras Login puts; each is read once here.
		Bundle b = getIntent().getExtras();
		nickname = b.getString("nickname");
		userID = b.getInt("id");
		iconName = b.getString("img");
		username = b.getString("username");
		credits = b.getInt("credits");
	}

	/**
	 * Builds an intent to cls carrying the current session fields; callers add any screen-specific
	 * extras to it.
	 */
	private Intent withExtras(Class<?> cls) {
		Intent i = new Intent();
		i.setClass(this, cls);
		i.putExtra("nickname", nickname);
		i.putExtra("id", userID);
		i.putExtra("img", iconName);
		i.putExtra("username", username);
		i.putExtra("credits", credits);
		return i;
	}

	private void setListeners() {
		findViewById(R.id.btnMyLocation).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onLocateMe();
			}
		});
		findViewById(R.id.btnMyFriends).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(withExtras(ListFriends.class));
			}
		});
		findViewById(R.id.btnMyHistory).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(withExtras(MyHistory.class));
			}
		});
		findViewById(R.id.btnFindAddress).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only this screen is also handed the token.
				startActivity(withExtras(FindAddress.class).putExtra("token", PeopleApp.getToken()));
			}
		});
		findViewById(R.id.btnMySettings).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(withExtras(MySettings.class));
			}
		});
	}

	/**
	 * Asks before locating, because a locate costs a credit.
	 */
	private void onLocateMe() {
		// An expired token logs out with code 0 before the question is asked; a token the service
		// rejects during the locate logs out with code 1 instead.
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime())) {
			Intents.logOut(act, 0, ctx);
		} else {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive button starts the task; the negative one just closes the
					// dialog.
					if (which == DialogInterface.BUTTON_POSITIVE) {
						pd = ProgressDialog.show(Menu.this, "", getResources().getString(R.string.please_wait));
						new BackgroundLocateMe().execute();
					}
				}
			};
			new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.locate_question_self))
					.setPositiveButton(getResources().getString(R.string.yes), dialogClickListener)
					.setNegativeButton(getResources().getString(R.string.no), dialogClickListener).show();
		}
	}

	/**
	 * Result codes as in ListFriends: 0 located, -1 no location returned, -2 fewer than one credit,
	 * -3 offline, -11 token not valid.
	 */
	public class BackgroundLocateMe extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... arg0) {
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (!Conectivity.isOnline(conMgr)) {
				return -3;
			}
			// The credit count is asked of the service before locating. A count below 1 may come
			// with an invalid token; isTokenNotValid then picks -11, so the user is logged out
			// rather than told to buy credits.
			if (WSHelper.UserWS.getCredits(userID) < 1) {
				return PeopleApp.isTokenNotValid() ? -11 : -2;
			}
			MyLocation ml = WSHelper.UserWS.locateMe(userID, ctx);
			// Token validity is tested before the null check, so an invalid token wins over a
			// missing location.
			if (PeopleApp.isTokenNotValid()) {
				return -11;
			}
			if (ml == null) {
				return -1;
			}
			location = ml;
			// One credit is spent per locate: 5 before becomes 4 in the header, without another
			// service call.
			--credits;
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			pd.dismiss();
			switch (result) {
			case -11:
				Intents.logOut(act, 1, ctx);
				break;
			case -1:
				Messages.unableToLocate(ctx);
				break;
			case -2:
				Messages.needCredits(ctx);
				break;
			case -3:
				Messages.networkProblem(ctx);
				break;
			case 0:
				// Refreshes the header with the lowered count before Map opens.
				Gui.setNickAndCredits(act, tvCred, nickname, credits);
				viewMap();
				break;
			}
		}
	}

	private void viewMap() {
		Intent i = withExtras(Map.class);
		i.putExtra("iconName", iconName);
		i.putExtra("locX", location.getxEasting());
		i.putExtra("locY", location.getyNorthing());
		i.putExtra("rmax", location.getrMax());
		i.putExtra("startAngle", location.getStartAngle());
		i.putExtra("stopAngle", location.getStopAngle());
		// Stamps the map with the device's current time in the default time zone, as
		// year-month-day hours:minutes:seconds.
		i.putExtra("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// The label is the nickname, a comma and a space, then the location's address.
		i.putExtra("info", nickname + ", " + location.getLocationAddress());
		i.putExtra("withCallout", false);
		i.putExtra("bwPicture", false);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.settings:
			startActivity(withExtras(Preferences.class));
			return true;
		case R.id.logOut:
			// Uses Intents.OTHER, where the token paths pass 0 or 1.
			Intents.logOut(act, Intents.OTHER, ctx);
			return true;
		case R.id.exit:
			// Leaves the application: Menu and the Login screen below it close.
			finishAffinity();
			return true;
		}
		// Items not handled above go to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
