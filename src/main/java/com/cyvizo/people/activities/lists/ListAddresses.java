/*
 * Lists the places a web service returns for a city, street and house number passed in the intent
 * extras, and opens a selected place on a map. `onCreate` copies the extras into fields, shows a
 * progress dialog and starts `BackgroundGetAddresses`, which fills the static `places` list off
 * the UI thread. `onPostExecute` then shows a message and finishes, logs out, or installs an
 * `AddressesAdapter`. `viewMap` is static and reads `ctx` and `places`, so it only works after
 * `onCreate` has run and the query has filled the list. The back key restarts `FindAddress` with
 * the user's extras.
 */
package com.cyvizo.people.activities.lists;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.activities.FindAddress;
import com.cyvizo.people.activities.maps.MapAddress;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.models.Place;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.webservices.WSHelper;

import java.util.List;
import java.util.Locale;

public class ListAddresses extends ListActivity
{
	private static ProgressDialog pd;
	private static int userID;
	private static String nickname;
	private static String iconName;
	private static String username;
	private static int credits;
	private static TextView tvCred;
	private Activity act;
	private static Context ctx;
	private AddressesAdapter adap;
	private static String city;
	private static String street;
	private static String houseNumber;
	/**
	 * Package-visible and static so other classes in this package can read the results; reset to
	 * null in `onCreate` before each query.
	 */
	static List<Place> places;
	private static Locale locale = null;
	int pos;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);
		setContentView(R.layout.list_addresses);
		getBundle();
		ctx = this;
		act = this;
		places = null;
		Gui.setNickAndCredits(ListAddresses.this, tvCred, nickname, credits);
		// Stays up until `onPostExecute` dismisses it, whichever result the query gives.
		pd = ProgressDialog.show(ListAddresses.this, "", getResources().getString(R.string.please_wait));
		new BackgroundGetAddresses().execute("");
	} 
	/**
	 * Expects the starting intent to carry extras; every field here is overwritten on each
	 * `onCreate`.
	 */
	private void getBundle()
	{
		Bundle b = getIntent().getExtras();
		nickname = b.getString("nickname");
		userID = b.getInt("id");
		iconName = b.getString("img");
		username = b.getString("username");
		credits = b.getInt("credits");
		city = b.getString("city");
		street = b.getString("street");
		houseNumber = b.getString("houseNumber");
		pos = b.getInt("pos");
	}
	private void getPlaces()
	{
		// The lookup uses the locale currently reported for the application context.
		places=WSHelper.Other.getLocationFromAddress(city,street,houseNumber,ChangeLocale.getLocale(getApplicationContext()));
	}
	public class BackgroundGetAddresses extends AsyncTask<String, Integer, Integer>
	{
		@Override
		protected Integer doInBackground(String... arg0)
		{
			getPlaces();
			int ret = 0;
			if (PeopleApp.isTokenNotValid())
			{
				ret = -11;
			}
			else if (places == null || places.isEmpty())
			{
				ret = -1;
			}
			return ret;
		}
		@Override
		protected void onProgressUpdate(Integer... result)
		{
		}
		@Override
		protected void onPostExecute(Integer result)
		{
			pd.dismiss();
			switch (result)
			{
				// An empty lookup shows the `no_history` message and closes this screen.
				case -1:
					Messages.custom(getApplicationContext(), getResources().getString(R.string.no_history), 0);
					finish();
					break;
				case -11:
					Intents.logOut(act, 1, ctx);
					break;
				default:
					adap = new AddressesAdapter(ctx);
					setListAdapter(adap);
					break;
			}
		}
	}
	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		// Looked up here so the credits label is refreshed each time the activity resumes.
		tvCred = (TextView) findViewById(R.id.txtCredits);
		tvCred.setText(getResources().getString(R.string.credits) + ": " + credits);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Starts `FindAddress` with `FLAG_ACTIVITY_CLEAR_TOP`, then still passes the key to
	    // `super`, which handles the back press as usual.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	Intent i = new Intent();
			i.setClass(ListAddresses.this, FindAddress.class);
			i.putExtra("nickname", nickname);
			i.putExtra("id", userID);
			i.putExtra("img", iconName);
			i.putExtra("username", username);
			i.putExtra("credits", credits);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
	    }
	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * A place with an empty street is sent as a city-level result (`isCity` true). The radius and
	 * angles are zero and a plain "marker" icon is used, with no callout.
	 */
	static void viewMap(int position)
	{
		Intent i = new Intent();
		i.setClass(ctx, MapAddress.class);
		boolean isCity=false;
		if(places.get(position).getStreet().equals(""))
		{
			isCity=true;
		}
		i.putExtra("isCity", isCity);
		i.putExtra("address",places.get(position).toString());
		i.putExtra("iconName", "marker");
		i.putExtra("locX", places.get(position).getxEasting());
		i.putExtra("locY", places.get(position).getyNorthing());
		i.putExtra("rMax", 0);
		i.putExtra("startAngle", 0);
		i.putExtra("stopAngle", 0);
		i.putExtra("withCallout", false);
		ctx.startActivity(i);
	}
}
