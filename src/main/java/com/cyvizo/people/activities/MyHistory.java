/*
 * Lets the user set a start and an end moment, each through a date picker followed by a time
 * picker, and opens ListHistory with both as extras. pickDate and pickTime share one Calendar per
 * pick, which becomes dateFrom or dateTo only once the time is set. onSearch checks the token,
 * both dates and the network in turn before starting ListHistory. Session extras come in through
 * getBundle and go out again through withExtras, both on a search and on Back.
 */
package com.cyvizo.people.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.activities.lists.ListHistory;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.settings.MyDateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the two dates of a history report (a date, then a time, for each) and opens ListHistory
 * with them in the form HistoryReport sends.
 */
public class MyHistory extends Activity {

	/**
	 * The sent form keeps seconds, which are always 00 because pickDate zeroes them: a pick of
	 * 09:05 shows as 09:05 and is sent ending in T09:05:00.
	 */
	private static final String SEND_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String SHOW_FORMAT = "yyyy-MM-dd HH:mm";
	private String nickname, iconName, username;
	private int userID, credits;
	private TextView tvCred, tvFrom, tvTo;
	/** null until the user has set that date */
	private Calendar dateFrom, dateTo;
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
		setContentView(R.layout.my_history);
		Gui.setNickAndCredits(act, tvCred, nickname, credits);
		tvFrom = (TextView) findViewById(R.id.txtFromDate);
		tvTo = (TextView) findViewById(R.id.txtToDate);
		setListeners();
	}

	private void getBundle() {
		Bundle b = getIntent().getExtras();
		nickname = b.getString("nickname");
		userID = b.getInt("id");
		iconName = b.getString("img");
		username = b.getString("username");
		credits = b.getInt("credits");
	}

	private void setListeners() {
		findViewById(R.id.btnFromData).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pickDate(true);
			}
		});
		findViewById(R.id.btnToData).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pickDate(false);
			}
		});
		findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onSearch();
			}
		});
	}

	/**
	 * A date picker, then a time picker; the chosen moment is kept and shown once the time is set.
	 */
	private void pickDate(final boolean from) {
		// A fresh Calendar for each pick, so a reopened picker starts at the current moment, not
		// at the earlier choice.
		final Calendar c = Calendar.getInstance();
		c.set(Calendar.SECOND, 0);
		DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// month comes 0-based from the picker, as Calendar expects, so it is set
				// unchanged.
				c.set(year, month, day);
				pickTime(from, c);
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dpd.setTitle(getResources().getString(R.string.select_date));
		// The dialog is its own positive-button listener, which keeps its normal date-set
		// behaviour while the button takes the set label.
		dpd.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.set), dpd);
		dpd.show();
	}

	private void pickTime(final boolean from, final Calendar c) {
		TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			// Cancelling this picker leaves dateFrom or dateTo as it was, since the fields are
			// written only here.
			public void onTimeSet(TimePicker view, int hour, int minute) {
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minute);
				String shown = new SimpleDateFormat(SHOW_FORMAT).format(c.getTime());
				if (from) {
					dateFrom = c;
					tvFrom.setText(shown);
				} else {
					dateTo = c;
					tvTo.setText(shown);
				}
			}
		}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		tpd.setTitle(getResources().getString(R.string.select_time));
		tpd.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.set), tpd);
		tpd.show();
	}

	private void onSearch() {
		// The token is checked first, then each date, then the network; ListHistory starts only
		// when all pass.
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime())) {
			Intents.logOut(act, 0, ctx);
		} else if (dateFrom == null) {
			Messages.custom(ctx, getResources().getString(R.string.enter_date_from), 0);
		} else if (dateTo == null) {
			Messages.custom(ctx, getResources().getString(R.string.enter_date_to), 0);
		} else {
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (Conectivity.isOnline(conMgr)) {
				SimpleDateFormat f = new SimpleDateFormat(SEND_FORMAT);
				Intent i = withExtras(ListHistory.class);
				// Both moments go out as SEND_FORMAT strings, not as Calendars.
				i.putExtra("dateFrom", f.format(dateFrom.getTime()));
				i.putExtra("dateTo", f.format(dateTo.getTime()));
				startActivity(i);
			} else {
				Messages.networkProblem(ctx);
			}
		}
	}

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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reopens Menu with the session extras, as the other screens do.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = withExtras(Menu.class);
			// With CLEAR_TOP and no single-top flag, the screens above Menu close and Menu is
			// created again from this intent, so it reads these extras, credits included.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		// super still handles Back, so this screen also ends as usual.
		return super.onKeyDown(keyCode, event);
	}
}
