/*
 * Activates a new account in two steps on one screen. First the activation code is checked against
 * the web service, then a username and password are chosen and sent with that code. onActivate
 * reads the fields, validates them locally and starts BackgroundActivate, which checks
 * connectivity, calls the web service off the UI thread and returns an integer code. onPostExecute
 * turns that code into a message, into swapping the visible fields, or into closing the screen.
 * The count field selects the step, and the aCode captured in step one is reused in step two.
 */
package com.cyvizo.people.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvizo.people.R;
import com.cyvizo.people.models.PasswordPolicy;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.webservices.WSHelper;
import com.cyvizo.people.webservices.WebServiceAdapter;

import java.util.Locale;

public class ActivateNewUser extends Activity {

	private Locale locale;
	/**
	 * Step selector: it is 0 while the activation code is being entered, and a result of 1 raises
	 * it so later onActivate calls take the username and password branch.
	 */
	private int count = 0;
	EditText username,password, activationCode;
	TextView tvAct, tvUser, tvPass;
	Button helper;
	/**
	 * Shown in onActivate just before a BackgroundActivate starts, and dismissed at the start of
	 * onPostExecute.
	 */
	ProgressDialog pd;
	/**
	 * Snapshots of the fields; aCode is read only in step one and stays set for the step-two web
	 * call after its field is hidden.
	 */
	private String user, pass, aCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);
		
		setContentView(R.layout.activate_new_user);
		
		getControls();
		setKeyListeners();

	}
	
	private void getControls(){
        username = (EditText)findViewById(R.id.etUsername);
        password = (EditText)findViewById(R.id.etPassword);
        activationCode = (EditText)findViewById(R.id.etACode);
        tvAct = (TextView)findViewById(R.id.txtActivationCode);
        tvUser = (TextView)findViewById(R.id.txtUsername);
        tvPass = (TextView)findViewById(R.id.txtPassword);
        
        helper = (Button)findViewById(R.id.btnHelper);
	}
	
	/**
	 * Enter on the code or password field submits like the button does, while Enter on the
	 * username only moves focus to the password so both credentials get typed first.
	 */
	private void setKeyListeners(){
		activationCode.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_DOWN makes one Enter press submit once, and returning true
				// consumes the key.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					onActivate(activationCode);
					return true;
				}
				return false;
			}
		});
		
		username.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					password.requestFocus();
					return true;
				}
				return false;
			}
		});
		
		password.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					onActivate(password);
					return true;
				}
				return false;
			}
		});
		
	}
	
	private void getEntries(){
        user = username.getText().toString();
        pass = password.getText().toString();
	}
		
	private void getAcode(){
		aCode = activationCode.getText().toString();		
	}
	
	/**
	 * Button and Enter handler for both steps. Empty fields show a message and start nothing; in
	 * step two the password must also pass PasswordPolicy.strongPolicy before the progress dialog
	 * and task start.
	 */
	public void onActivate(View view){
        if (count == 0){
        	getAcode();
		        if(!aCode.equals("")){
		        	pd = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
		        	// 1 asks BackgroundActivate only to check the code.
		        	new BackgroundActivate().execute(1);
			     }else{
			          String enter_all = getResources().getString(R.string.enter_all_fields);
			          Messages.custom(getApplicationContext(), enter_all, 0);
			     }
        }else{
        	getEntries();
	        if(!user.equals("") && !pass.equals("")){
	        	if (PasswordPolicy.strongPolicy(pass)){
	        		pd = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
		        	// 2 asks for the full activation with the stored code, username and password.
		        	new BackgroundActivate().execute(2);
	        	}else{
	        		Messages.custom(getApplicationContext(), getResources().getString(R.string.error_passw_change), 1);
	        	}
	        }else{
	        	String enter_all = getResources().getString(R.string.enter_all_fields);
				Messages.custom(getApplicationContext(), enter_all, 0);
	        }
        }
	}
	
	/**
	 * Opens Helper with from set to act, which selects the activation help layout.
	 */
	public void onHelper(View view){
		Intent i = new Intent();
		i.setClass(getApplicationContext(), Helper.class);
		i.putExtra("from","act");
		startActivity(i);
	}
	
	public class BackgroundActivate extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected void onProgressUpdate(Integer... result) {
				
		}
		
		@Override
		protected Integer doInBackground(Integer... arg0) {
			
			ConnectivityManager conMgr = (ConnectivityManager)ActivateNewUser.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        	// Without a connection neither step calls the web service, and -7 is returned.
        	if (Conectivity.isOnline(conMgr)){
	        	if (arg0[0]==1){
	        		return (WebServiceAdapter.checkActCode(aCode)) ? 1: -4;
	        	}else{
	        		// The username length must be 8 to 16 inclusive and pass usernameOk, else -2;
	        		// the password is checked again, else -3; only then is the web service called
	        		// and its result returned as is. For example, a 5-character username returns
	        		// -2 with no network call.
	        		return (user.length() >= 8 && user.length() <= 16 && PasswordPolicy.usernameOk(user)) ? PasswordPolicy.strongPolicy(pass)? 
	        				WSHelper.UserWS.activateWebUser(aCode, user, pass): -3: -2;
	        	}
			}else{
				return -7;
			}
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			pd.dismiss();
			// Step one can yield only 1, -4 or -7, so 0, -1 and -9 come from activateWebUser. A
			// result with no matching case only dismisses the dialog.
			switch (result) {
			// Code accepted: move to step two by hiding the code field, its label and the helper
			// button and showing the credential fields.
			case 1: count++;
                  activationCode.setVisibility(View.GONE);
                  username.setVisibility(View.VISIBLE);
                  password.setVisibility(View.VISIBLE);
                  tvAct.setVisibility(View.GONE);
                  helper.setVisibility(View.GONE);
                  tvPass.setVisibility(View.VISIBLE);
                  tvUser.setVisibility(View.VISIBLE);
				break;
				
			case 0: String user_activated = getResources().getString(R.string.user_activated);
                  Messages.custom(getApplicationContext(), user_activated, 0);
                  // Activation is done, so this screen closes.
                  finish();
				break;
				
			case -1: String username_already_exist = getResources().getString(R.string.username_already_exist);
					Messages.custom(getApplicationContext(), username_already_exist, 0);
				break;
				
			case -2: String invalid_username = new StringBuilder(getResources().getString(R.string.invalid_username)).append(". ").
					append(getResources().getString(R.string.error_login_change)).toString();
					Messages.custom(getApplicationContext(), invalid_username, 1);
				break;
				
			case -3: String invalid_password = new StringBuilder(getResources().getString(R.string.invalid_password)).append(". ").
					append(getResources().getString(R.string.error_passw_change)).toString();
					Messages.custom(getApplicationContext(), invalid_password, 1);
				break;
				
			case -4: String invalid_acode = getResources().getString(R.string.invalid_act_code);
					Messages.custom(getApplicationContext(), invalid_acode, 0);
				break;
				
			case -7:
					Messages.networkProblem(getApplicationContext());
				break;
				
			case -9: String unknown_error = getResources().getString(R.string.unknown_error);
					Messages.custom(getApplicationContext(), unknown_error, 0);
				break;	
			}
		}

	
	}

}
