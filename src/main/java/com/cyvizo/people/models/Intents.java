/*
 * Sends the user back to the Login activity and, when the cause is a token problem, shows a long
 * toast saying why.
 */
package com.cyvizo.people.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyvizo.people.R;
import com.cyvizo.people.activities.Login;
import com.cyvizo.people.settings.Messages;

public class Intents {
	/**
	 * Reason codes for logOut; OTHER, like any unlisted value, shows no message.
	 */
	public static final int TOKEN_EXPIRED = 0;
	public static final int TOKEN_NOT_VALID = 1;
	public static final int OTHER = 2;
	//---------------------------------------
	public static void logOut(Activity activity, int reason, Context ctx) {
		Intent intent = new Intent();
		intent.setClass(activity, Login.class);
		intent.putExtra("token", true);
		// CLEAR_TOP closes the activities above an existing Login instance in the task instead of
		// stacking a new one over them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);	
		switch (reason) {
		case TOKEN_EXPIRED:
			Messages.custom(ctx, ctx.getResources().getString(R.string.token_expired), Toast.LENGTH_LONG);
			break;
		case TOKEN_NOT_VALID:
			Messages.custom(ctx, ctx.getResources().getString(R.string.token_not_valid), Toast.LENGTH_LONG);
			break;		
		}
	}
}
