/*
 * Collects a city, street and house number and hands them to ListAddresses, after checking the
 * session token time and connectivity. The identity from the launching intent's extras (nickname,
 * id, img, username, credits, token) is kept in fields and forwarded unchanged to the next screen:
 * ListAddresses on search or Menu on back. Enter on each field moves focus to the next one, and
 * Enter on the house number runs the search.
 */
package com.cyvizo.people.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.activities.lists.ListAddresses;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.settings.MyDateTime;

import java.util.Locale;

public class FindAddress extends Activity {

	private EditText cityEt, streetEt, houseNumberEt;
	private String nickname, username, iconName, city, street, houseNumber, token;
	private int userID, credits;
	private TextView tvCred;
	private Context ctx;
	private Activity act;
	private Locale locale;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);
		
		// getBundle runs before Gui.setNickAndCredits so that nickname and credits are already set
		// when it reads them.
		getBundle();
		act = this;
		ctx = getApplicationContext();
	
		setContentView(R.layout.find_address);
		
		Gui.setNickAndCredits(act, tvCred, nickname, credits);
		setListeners();
	}   
    
    private void setListeners(){
		cityEt = (EditText)findViewById(R.id.etCity);
    	streetEt = (EditText)findViewById(R.id.etStreet);
    	houseNumberEt = (EditText)findViewById(R.id.etHouseNumber);
    	
    	cityEt.setOnKeyListener(new View.OnKeyListener() {
    		public boolean onKey(View v, int keyCode, KeyEvent event) {
    			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
    				streetEt.requestFocus();
    				return true;
    			}
    			return false;
	    	}
		});
    	
    	streetEt.setOnKeyListener(new View.OnKeyListener() {
    		public boolean onKey(View v, int keyCode, KeyEvent event) {
    			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
    				houseNumberEt.requestFocus();
    				return true;
    			}
    			return false;
	    	}
		});
    	
    	houseNumberEt.setOnKeyListener(new View.OnKeyListener() {
    		public boolean onKey(View v, int keyCode, KeyEvent event) {
    			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
    				onClickSearch(houseNumberEt);
    				return true;
    			}
    			return false;
	    	}
		});
    	
    }
    
    /**
     * Expects the launching intent to carry extras; the same keys are written back out in
     * onKeyDown and onClickSearch.
     */
    private void getBundle(){
        Bundle b = getIntent().getExtras();
        nickname = b.getString("nickname");
        userID = b.getInt("id");
        iconName = b.getString("img");
        username = b.getString("username");
        credits = b.getInt("credits");
        token = b.getString("token");
    }
  	
	private void getEntries(){
        city = cityEt.getText().toString();
        street = streetEt.getText().toString();
        houseNumber = houseNumberEt.getText().toString();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back starts Menu with the identity extras and FLAG_ACTIVITY_CLEAR_TOP, which brings an
    	// existing Menu forward and removes activities above it; the super call then handles the
    	// back press as usual.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		Intent i = new Intent();
			i.setClass(this, Menu.class);
			i.putExtra("nickname", nickname);
			i.putExtra("id", userID);
			i.putExtra("img", iconName);
			i.putExtra("username", username);
			i.putExtra("credits", credits);
			i.putExtra("token", token);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
    	}
    	return super.onKeyDown(keyCode, event);
    }
	
	public void onClickSearch(View view){

    	// An expired token logs the user out instead of searching.
    	if (MyDateTime.tokenExpired(PeopleApp.getTokenTime())){
    		Intents.logOut(act, 0, ctx);
    	}else{
		
        getEntries();
        // At least one of city or street must be non-empty, and the house number alone is not
        // enough. For example, an empty city with a street set passes, while only a house number
        // shows need_more_info.
        if ((city.equals("") && street.equals("")) || (city == null && street == null)){
        	String need_more_info = getResources().getString(R.string.need_more_info);
			Messages.custom(getApplicationContext(), need_more_info, 0);
          
        }else{
        	ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        	// Without a connection no search screen opens and a network message is shown.
        	if (Conectivity.isOnline(conMgr)){

        			Intent i = new Intent();
        			i.setClass(this, ListAddresses.class);
        			i.putExtra("nickname", nickname);
        			i.putExtra("id", userID);
        			i.putExtra("img", iconName);
        			i.putExtra("username", username);
        			i.putExtra("credits", credits);
        			i.putExtra("token", token);
        			// The three search terms are added on top of the identity extras under these
        			// keys.
        			i.putExtra("city", city);
        			i.putExtra("street", street);
        			i.putExtra("houseNumber", houseNumber);
        			startActivity(i);
        	}else{
        		Messages.networkProblem(getApplicationContext());
        	}
        }
    	}
	}
}
