/*
 * Shows the signed-in user's nickname and credits, read from the launching intent's extras, and
 * lets the user change their alias, username, password or icon. Each change handler first checks
 * token expiry and logs out if the token has expired. Otherwise it opens a text dialog, and its OK
 * button or Enter key passes the input to onPositiveUsernameAlias or onPositivePassword. Those
 * methods check connectivity and then call WSHelper.UserWS. The password change chains three
 * dialogs that collect entries in the shared changePass list, and icon selection goes through
 * ImagesGrid and returns in onActivityResult.
 */
package com.cyvizo.people.activities.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.activities.Helper;
import com.cyvizo.people.activities.Menu;
import com.cyvizo.people.activities.lists.ImagesGrid;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.models.PasswordPolicy;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.settings.MyDateTime;
import com.cyvizo.people.webservices.WSHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MySettings extends Activity {

	/**
	 * Copied from the intent extras in getBundle and handed back to Menu on Back and to
	 * ImagesGrid.
	 */
	private int userID, credits;
	/**
	 * The localized texts are filled by getResourceValues; username is also replaced after a
	 * successful username change, so later web service calls use the new value.
	 */
	private String nickname, iconName, username, ok, cancel, usName, fail,
			successful_changing, new_passwords_diferent, pass, alias, userError;
	/**
	 * Entries collected by the password dialogs: index 0 is the old password, 1 the new one, 2 the
	 * confirmation. It is recreated by onClickPassword and cleared on Cancel, on a mismatch and in
	 * changePass().
	 */
	private List<String> changePass;
	private Activity act;
	private Context ctx;
	ConnectivityManager conMgr;
	private TextView tvNick;
	private Locale locale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ChangeLocale.change(getBaseContext(), locale);
		// Must run before the nickname and credits are shown below; getExtras() returns null when
		// no extras were sent, and getBundle would then throw a NullPointerException.
		getBundle();
		setContentView(R.layout.my_settings);
		act = this;
		ctx = this;
		tvNick = (TextView) findViewById(R.id.txtNickname);
		tvNick.setText(nickname);

		TextView tvCred = (TextView) findViewById(R.id.txtCredits);
		tvCred.setText(getResources().getString(R.string.credits) + ": "
				+ credits);

		// ok and cancel are the dialog button labels, so the dialogs rely on this having run in
		// onCreate.
		getResourceValues();

	}

	private void getBundle() {
		Bundle b = getIntent().getExtras();
		nickname = b.getString("nickname");
		userID = b.getInt("id");
		iconName = b.getString("img");
		username = b.getString("username");
		credits = b.getInt("credits");

	}

	private void getResourceValues() {
		ok = getResources().getString(R.string.ok);
		cancel = getResources().getString(R.string.cancel);
		successful_changing = getResources().getString(
				R.string.successful_changing);
		new_passwords_diferent = getResources().getString(
				R.string.new_passwords_diferent);
		usName = getResources().getString(R.string.username);
		fail = getResources().getString(R.string.failed);
		pass = getResources().getString(R.string.password);
		alias = getResources().getString(R.string.alias);
		userError = getResources().getString(R.string.error_login_change);
	}

	/**
	 * The R.string.alias id passed as type is only used to select the alias branch in
	 * onPositiveUsernameAlias.
	 */
	public void onClickAlias(View view) {
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
			Intents.logOut(act, 0, ctx);
		else {
			String enter = getResources().getString(R.string.enter_new_alias);
			String name = getResources().getString(R.string.alias);

			showAlertDialog(this, name, enter, R.string.alias);
		}
	}

	/**
	 * Request code 0; the chosen icon name comes back under "img" and is handled in
	 * onActivityResult.
	 */
	public void onClickIcon(View view) {
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
			Intents.logOut(act, 0, ctx);
		else {
			Intent i = new Intent();
			i.setClass(getApplicationContext(), ImagesGrid.class);
			i.putExtra("position", -2);
			i.putExtra("id", userID);
			i.putExtra("nickname", nickname);
			startActivityForResult(i, 0);
		}
	}

	/**
	 * Unlike the change handlers, this handler and the next skip the token expiry check.
	 */
	public void onHelperCredits(View view) {
		Intent i = new Intent();
		i.setClass(getApplicationContext(), Helper.class);
		i.putExtra("from", "cred");
		startActivity(i);
	}

	public void onHelperFriend(View view) {
		Intent i = new Intent();
		i.setClass(getApplicationContext(), Helper.class);
		i.putExtra("from", "friend");
		startActivity(i);
	}

	public void onClickPassword(View view) {
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
			Intents.logOut(act, 0, ctx);

		else {

			String name = getResources().getString(R.string.password);
			String oldPass = getResources().getString(R.string.old_password);
			String newPass = getResources().getString(R.string.new_password);

			// A fresh list keeps entries left by an abandoned chain from shifting the indexes that
			// onPositivePassword relies on.
			changePass = new ArrayList<String>();

			showPasswordAlertDialog(this, name, oldPass, newPass, 0);
		}
	}

	public void onClickUsername(View view) {
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
			Intents.logOut(act, 0, ctx);

		else {

			String enter = getResources().getString(
					R.string.enter_new_username);
			String name = getResources().getString(R.string.username);
			showAlertDialog(this, name, enter, R.string.username);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back relaunches Menu with the same user extras and CLEAR_TOP; super is still called so
		// the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent();
			i.setClass(this, Menu.class);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The two arrays are parallel: the name at index i maps to the id at index i sent to the
		// server. The loop is bounded by icons_id, so icons_name must be at least that long.
		int[] tempIDs = getResources().getIntArray(R.array.icons_id);
		String[] tempNames = getResources().getStringArray(R.array.icons_name);
		// Only RESULT_OK is handled, and data is then read without a null check.
		switch (resultCode) {
		case RESULT_OK:

			String img = data.getExtras().getString("img");
			// Every name equal to img triggers a change attempt; the first successful one returns.
			for (int i = 0; i < tempIDs.length; i++)
				if (tempNames[i].equals(img)) {

					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

					if (Conectivity.isOnline(conMgr))

						if (WSHelper.UserWS.changeMyIcon(username, tempIDs[i])) {
							// Starts a new MySettings carrying the new icon name in img. No flags
							// are set and this instance is not finished here, so the new screen
							// stacks on top.
							Intent n = new Intent();
							n.setClass(this, MySettings.class);
							n.putExtra("nickname", nickname);
							n.putExtra("id", userID);
							n.putExtra("img", img);
							n.putExtra("username", username);
							n.putExtra("credits", credits);
							startActivity(n);
							return;

						} else {
							// A failure with a valid token gets no message, and the loop goes on.
							if (PeopleApp.isTokenNotValid())
								Intents.logOut(act, 1, ctx);
						}
					else
						Messages.networkProblem(getApplicationContext());
				}
		}
	}

	/**
	 * type is a string resource id that selects the branch in onPositiveUsernameAlias.
	 */
	private void showAlertDialog(Context ctx, String title, String message,
			final int type) {
		final EditText input = new EditText(ctx);
		final AlertDialog ad = (new AlertDialog.Builder(ctx))
				.setTitle(title)
				.setMessage(message)
				.setView(input)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						final Editable value = input.getText();
						onPositiveUsernameAlias(type, value);

					}
				})
				.setNegativeButton(cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();

		// Enter acts like OK, but this path must dismiss the dialog itself because only the button
		// closes it automatically.
		input.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					Editable value = input.getText();
					ad.dismiss();
					onPositiveUsernameAlias(type, value);
					return true;
				}
				return false;
			}
		});

	}

	private void onPositiveUsernameAlias(final int type, Editable value) {
		// The dialog is already closed, so the user must tap again to retry.
		if (value.toString().equals("")) {
			String entVal = getResources().getString(
					R.string.enter_requested_value);
			Messages.custom(getApplicationContext(), entVal, 0);
		} else {
			conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			if (Conectivity.isOnline(conMgr))
				switch (type) {
				case R.string.username:

					String us = value.toString();
					// Length must be 8 to 16 characters and the username must pass usernameOk. For
					// example, "abc" (length 3) fails and shows the same userError as a server
					// failure.
					if ((us.length() >= 8) && (us.length() <= 16)
							&& PasswordPolicy.usernameOk(us))

						if (WSHelper.UserWS
								.changeMyUsername(userID, value.toString())) {
							Messages.custom(getApplicationContext(),
									successful_changing + " " + usName, 0);
							// The new username replaces the nickname in txtNickname, but the
							// nickname field is left unchanged, so Back still sends the old
							// nickname.
							username = value.toString();
							TextView tvNick = (TextView) findViewById(R.id.txtNickname);
							tvNick.setText(username);

						} else {
							if (PeopleApp.isTokenNotValid())
								Intents.logOut(act, 1, ctx);
							else {
								Messages.custom(getApplicationContext(),
										userError, 1);
							}
						}
					else {
						Messages.custom(getApplicationContext(), userError, 1);

					}

					break;

				// Unlike username, the alias has no length or policy check and is sent as typed,
				// keyed by the current username.
				case R.string.alias:

					if (WSHelper.UserWS.changeMyAlias(username,
							value.toString())) {
						Messages.custom(getApplicationContext(),
								successful_changing + " " + alias, 0);

					} else {
						if (PeopleApp.isTokenNotValid())
							Intents.logOut(act, 1, ctx);
						else
							Messages.custom(getApplicationContext(), fail, 0);
					}
					break;

				default:
					break;
				}
			else
				Messages.networkProblem(getApplicationContext());
		}
	}

	/**
	 * count is the step just answered. Each non-empty entry is appended, so in order the entry at
	 * index count is the one for this step.
	 */
	private void onPositivePassword(Context ctx, String title,
			String messageOld, String messageNew, int count, Editable value) {
		if ((value.toString() != null) && !(value.toString().equals(""))) {

			changePass.add(value.toString());
			switch (count) {
			case 0:

				showPasswordAlertDialog(ctx, title, messageOld, messageNew, 1);
				break;
			case 1:

				// The new password must pass strongPolicy before confirmation is asked; on failure
				// the chain ends and the list is only reset by the next onClickPassword.
				if (PasswordPolicy.strongPolicy(value.toString())) {
					showPasswordAlertDialog(ctx, title, messageOld, messageNew, 2);
				}

				else
					Messages.custom(getApplicationContext(),
							getResources().getString(R.string.error_passw_change), 1);

				break;

			case 2:

				// The confirmation is compared with the new password at index 1. If the user
				// enters "Abc123!x" then "Abc123!y", the list is cleared and the mismatch message
				// is shown.
				if (changePass.get(1).equals(value.toString())) {

					changePass();
				} else {
					changePass.clear();
					Messages.custom(getApplicationContext(),
							new_passwords_diferent, 0);

				}

				break;
			}
		} else {
			// An empty entry ends the chain without adding to the list.
			String entVal = getResources().getString(
					R.string.enter_requested_value);
			Messages.custom(getApplicationContext(), entVal, 0);
		}

	}

	// count: 0 = old password, 1 = new password, 2 = new password confirmation
	private void showPasswordAlertDialog(final Context ctx, final String title,
			final String messageOld, final String messageNew, final int count) {
		String message = "";
		switch (count) {
		case 0:
			message = messageOld;
			break;

		case 1:
			message = messageNew;
			break;

		case 2:
			message = messageNew;
			break;
		}
		final EditText input = new EditText(ctx);
		input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Masks the typed characters on screen.
		input.setTransformationMethod(new PasswordTransformationMethod());
		final AlertDialog ad = (new AlertDialog.Builder(ctx))
				.setTitle(title)
				.setMessage(message)
				.setView(input)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						final Editable value = input.getText();
						onPositivePassword(ctx, title, messageOld, messageNew,
								count, value);

					}
				})
				.setNegativeButton(cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Cancel at any step drops whatever was collected so far.
								changePass.clear();
							}
						}).show();

		input.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					Editable value = input.getText();
					ad.dismiss();
					onPositivePassword(ctx, title, messageOld, messageNew,
							count, value);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Old and new passwords are read from indexes 0 and 1, then the list is cleared before the
	 * network call, so the entries are gone whatever the outcome.
	 */
	private void changePass() {
		String old = changePass.get(0);
		String new1 = changePass.get(1);
		changePass.clear();
		conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (Conectivity.isOnline(conMgr))

			if (WSHelper.UserWS.changeMyPassword(username, old.toString(),
					new1.toString()))
				Messages.custom(getApplicationContext(), successful_changing
						+ " " + pass, 0);
			else {
				if (PeopleApp.isTokenNotValid())
					Intents.logOut(act, 1, ctx);
				else
					Messages.custom(getApplicationContext(), fail, 0);
			}
		else
			Messages.networkProblem(getApplicationContext());
	}

}
