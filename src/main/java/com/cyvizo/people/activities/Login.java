/*
 * Checks the entered username and password, logs in on a background task and, on success, hands
 * the user's details to Menu as extras. onCreate loads the icon arrays, finds the views, fills the
 * language spinner and wires the buttons, in that order, because later steps use fields set by
 * earlier ones. A login goes from onLogin to BackgroundLogin, whose doInBackground stores friend
 * and credits in fields off the main thread; onPostExecute then reads them back on the main
 * thread. The saved-login preferences are read when the fields are filled and written only after a
 * successful login.
 */
package com.cyvizo.people.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.models.Friend;
import com.cyvizo.people.settings.AppPreferences;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.webservices.WSHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The start screen: logs the user in and opens Menu; also picks the language and leads to
 * ActivateNewUser and ForgotPassword.
 */
public class Login extends Activity {

	private Locale locale;
	private EditText usernameEt, passwordEt;
	private CheckBox saveLogin;
	private Spinner languages;
	private String[] languageValues;
	/**
	 * Both icon arrays are sent with every login request; onCreate loads them before any button is
	 * wired, so they are set before a login can start.
	 */
	private int[] tempIDs;
	private String[] tempNames;
	/**
	 * Copied from the fields by getEntries just before a login; the background task and
	 * onPostExecute read these copies, not the views.
	 */
	private String user, pass;
	private Friend friend;
	private int credits;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);

		// Intents.logOut sets "token": the session is over, so its token is dropped.
		if (getIntent().getBooleanExtra("token", false)) {
			PeopleApp.setToken(null);
		}

		setContentView(R.layout.login);

		getImages();
		getControls();
		setLanguages();
		setListeners();
	}

	private void getImages() {
		tempIDs = getResources().getIntArray(R.array.icons_id);
		tempNames = getResources().getStringArray(R.array.icons_name);
	}

	private void getControls() {
		usernameEt = (EditText) findViewById(R.id.etUsername);
		passwordEt = (EditText) findViewById(R.id.etPassword);
		saveLogin = (CheckBox) findViewById(R.id.cBSaveLogin);
		languages = (Spinner) findViewById(R.id.spLanguages);
		// A saved login fills the fields again.
		if (AppPreferences.isChecked(this)) {
			usernameEt.setText(AppPreferences.getUsername(this));
			passwordEt.setText(AppPreferences.getPassword(this));
			saveLogin.setChecked(true);
		}
	}

	private void setLanguages() {
		// The display names in languages and the codes in languageValues must stand in the same
		// order, since a spinner position indexes languageValues.
		languageValues = getResources().getStringArray(R.array.languages_values);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.languages, R.layout.spinner);
		languages.setAdapter(adapter);
		// indexOf gives -1 when the stored language is not among languages_values, and the spinner
		// then starts on the first entry.
		int pos = Arrays.asList(languageValues).indexOf(AppPreferences.getLanguage(this));
		languages.setSelection(pos < 0 ? 0 : pos);
		languages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The first call reports the language already set; only a new one reloads the screen.
				String lang = languageValues[position];
				if (!lang.equals(AppPreferences.getLanguage(Login.this))) {
					AppPreferences.setLanguage(lang, Login.this);
					ChangeLocale.change(getBaseContext(), locale);
					// The screen is finished and started anew, so onCreate runs again and builds
					// every view under the new language setting.
					finish();
					startActivity(new Intent(Login.this, Login.class));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void setListeners() {
		findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onLogin(v);
			}
		});
		findViewById(R.id.btnNewUser).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Login.this, ActivateNewUser.class));
			}
		});
		findViewById(R.id.btnForgotPassword).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Login.this, ForgotPassword.class));
			}
		});
	}

	private void getEntries() {
		user = usernameEt.getText().toString();
		pass = passwordEt.getText().toString();
	}

	public void onLogin(View view) {
		getEntries();
		// An empty field is refused here and nothing is sent.
		if (user.equals("")) {
			Messages.custom(getApplicationContext(), getResources().getString(R.string.enter_username), 0);
		} else if (pass.equals("")) {
			Messages.custom(getApplicationContext(), getResources().getString(R.string.enter_password), 0);
		} else {
			// The dialog stays up until onPostExecute dismisses it, which it does for every result
			// code.
			pd = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
			new BackgroundLogin().execute("");
		}
	}

	/**
	 * Result codes: 0 logged in, -1 login failed, -7 offline.
	 */
	public class BackgroundLogin extends AsyncTask<String, Integer, Integer> {

		@Override
		protected Integer doInBackground(String... arg0) {
			ConnectivityManager conMgr = (ConnectivityManager) Login.this.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Being offline ends the task before any web call is made.
			if (!Conectivity.isOnline(conMgr)) {
				return -7;
			}
			friend = WSHelper.UserWS.login(user, pass, tempIDs, tempNames);
			if (friend == null) {
				return -1;
			}
			// The token's time is what MyDateTime.tokenExpired checks on every later screen.
			PeopleApp.setTokenTime(Calendar.getInstance());
			PeopleApp.setTokenValid();
			// Credits are fetched only after a successful login; the count goes on to Menu as an
			// extra.
			credits = WSHelper.UserWS.getCredits(friend.getIdFriend());
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			pd.dismiss();
			switch (result) {
			case 0:
				// Called only on success, so a failed or offline attempt never changes the saved
				// login.
				saveLogin();
				Intent i = new Intent();
				i.setClass(Login.this, Menu.class);
				// These five extras are the ones Menu's getBundle reads; Login is not finished
				// here, so it stays below Menu.
				i.putExtra("nickname", friend.getNickname());
				i.putExtra("id", friend.getIdFriend());
				i.putExtra("img", friend.getIconName());
				i.putExtra("username", user);
				i.putExtra("credits", credits);
				i.putExtra("token", PeopleApp.getToken());
				startActivity(i);
				break;
			case -1:
				Messages.custom(getApplicationContext(), getResources().getString(R.string.login_failed), 0);
				break;
			case -7:
				Messages.networkProblem(getApplicationContext());
				break;
			}
		}
	}

	private void saveLogin() {
		boolean save = saveLogin.isChecked();
		// An unchecked box overwrites the stored username and password with empty strings and
		// clears the flag, so getControls fills nothing next time.
		AppPreferences.setUsername(save ? user : "", this);
		AppPreferences.setPassword(save ? pass : "", this);
		AppPreferences.setLoginSaved(save, this);
	}
}
