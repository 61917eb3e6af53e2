/*
 * Shows the help layout chosen by the from extra sent by the opening screen, which may be act,
 * forgot, cred or friend; ActivateNewUser sends act and ForgotPassword sends forgot.
 */
package com.cyvizo.people.activities;

import android.app.Activity;
import android.os.Bundle;

import com.cyvizo.people.R;

public class Helper extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		String from = getIntent().getStringExtra("from");
		if (from.equals("act")){
			setContentView(R.layout.helper_activation);
		}
		else if (from.equals("forgot")){
			setContentView(R.layout.helper_forgot);
		}
		else if (from.equals("cred")){
			setContentView(R.layout.helper_buy_credits);
		}
		else if (from.equals("friend")){
			setContentView(R.layout.helper_add_friend);
		}
		
	}
	
}
