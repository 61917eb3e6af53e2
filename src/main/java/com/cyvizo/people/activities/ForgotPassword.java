/*
 * Asks for a username and requests a password reset for it from the web service. onReset checks
 * connectivity and a non-empty username, disables the restore button and runs the reset call in an
 * AsyncTask. The result shows a message and closes the screen on success. Each path that disables
 * the button makes it clickable again.
 */
package com.cyvizo.people.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvizo.people.R;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.webservices.WSHelper;

import java.util.Locale;

public class ForgotPassword extends Activity {

	private String user;
	private EditText passwordEt;
	private Locale locale;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);
		
		setContentView(R.layout.forgot_password);
		
		setListeners();
	}
	
	private void setListeners(){
		// Holds the etUsername view; Enter on it runs onReset.
		passwordEt = (EditText)findViewById(R.id.etUsername);
		passwordEt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					onReset(passwordEt);
					return true;
				}
				return false;
			}
		});
	}
	
	private void getEntries(){
        EditText username = (EditText)findViewById(R.id.etUsername);
        user = username.getText().toString();
	}
	
	/**
	 * Opens Helper with from set to forgot, which selects the forgot-password help layout.
	 */
	public void onHelper(View view){
		Intent i = new Intent();
		i.setClass(getApplicationContext(), Helper.class);
		i.putExtra("from","forgot");
		startActivity(i);
	}
	
	public void onReset(View view){
		getEntries();
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (Conectivity.isOnline(conMgr)){
	        	Button btn = (Button)findViewById(R.id.btnRestore);
	        	// Blocks repeat taps while a request is pending; it is re-enabled in onPostExecute
	        	// or right away on the empty-username path.
	        	btn.setClickable(false);
	        	if (!user.equals("")){
	        		// The web service call runs in the background, and its answer is shown on the UI
	        		// thread.
	        		new AsyncTask<String, Integer, Boolean>() {
	        			@Override
	        			protected Boolean doInBackground(String... username) {
	        				// The username arrives through execute instead of being read from the
	        				// view here, because doInBackground runs off the UI thread.
	        				return WSHelper.UserWS.resetPassword(username[0]);
	        			}

	        			@Override
	        			protected void onPostExecute(Boolean reset) {
	        				if (reset==true){
	        					String passres = getResources().getString(R.string.password_reseted);
	        					Messages.custom(getApplicationContext(),passres, 0);
	        					finish();
	        				}else{
	        					String failed = getResources().getString(R.string.failed, 0);
	        					Messages.custom(getApplicationContext(),failed, 0);
	        				}	
	        				btn.setClickable(true);
	        			}
	        		}.execute(user);
	        	}else{
	        		String username = getResources().getString(R.string.enter_username);
	        		Messages.custom(getApplicationContext(), username, 0);
	        		btn.setClickable(true);
	        	}
		}else{
			Messages.networkProblem(getApplicationContext());
		}
	}
	
}
