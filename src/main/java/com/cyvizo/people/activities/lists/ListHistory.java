/*
 * Loads a user's history report for a date range from the web service and lists it, one row per
 * entry, where tapping a row opens that entry on a map. onCreate reads the user and the range from
 * the launching intent, shows a progress dialog and starts BackgroundGetHistory. That task fetches
 * the list off the main thread, then logs out, reports an empty result and closes, or installs
 * EfficientAdapter. The list, the dialog and the context are kept in static fields, so the static
 * adapter and viewMap can read them without an activity reference.
 */
package com.cyvizo.people.activities.lists;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.activities.MyHistory;
import com.cyvizo.people.activities.maps.MapAddress;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.models.History;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.webservices.WSHelper;

import java.util.List;
import java.util.Locale;

public class ListHistory extends ListActivity{

	/**
	 * Range limits taken from the extras and passed unchanged to the history request.
	 */
	private String dateFrom, dateTo;
	private static ProgressDialog pd;
	private static List<History> historyList;
	private static String nickname, iconName, username;
	private static int userID, credits;
	private static TextView tvCred;
	/**
	 * Set in onCreate; viewMap starts the map activity through it, so it must be set before any
	 * row can be tapped.
	 */
	private static Context ctx;
	private static Locale locale = null;
	private Activity act;
	private EfficientAdapter adap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout uses the chosen locale; the locale
        // field is never assigned here, so it is passed as null.
        ChangeLocale.change(getBaseContext(), locale);
		getBundle();
		setContentView(R.layout.list_history);
		act = this;
		ctx = this;
		Gui.setNickAndCredits(act, tvCred, nickname, credits);
		// Dismissed in onPostExecute whatever the result.
		pd = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
		new BackgroundGetHistory().execute("");
    }
	private void getBundle(){
		// Requires the launching intent to carry extras; int values missing from them read as 0.
		Bundle b = getIntent().getExtras();
		nickname = b.getString("nickname");
		userID = b.getInt("id");
		iconName = b.getString("img");
		username = b.getString("username");
		credits = b.getInt("credits");
		dateFrom = b.getString("dateFrom");
		dateTo = b.getString("dateTo");
	}
	private void getHistory(){
		historyList = WSHelper.UserWS.getHistoryReport(userID, nickname, dateFrom, dateTo);
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back returns to MyHistory with the same user extras (but not the date range), clearing
    	// activities above it; the key event still goes on to the default handling afterwards.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    	    Intent i = new Intent();
			i.setClass(this,MyHistory.class);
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
	public class BackgroundGetHistory extends AsyncTask<String, Integer, Integer>{
		
		/**
		 * Runs on a worker thread; the token check comes after the request, so an invalid token
		 * takes precedence over an empty list.
		 */
		protected Integer doInBackground(String... params) {
			getHistory();
			if (PeopleApp.isTokenNotValid()) {
				return -11;
			} else if (historyList == null || historyList.isEmpty()){
				return -1;
			} else {
				return 0;
			}
		}

		protected void onProgressUpdate(Integer... progress) {			
		}

		/**
		 * Runs on the main thread: -11 logs out, -1 shows the no-history message and closes this
		 * screen, and 0 attaches the adapter.
		 */
		protected void onPostExecute(Integer result) {
			pd.dismiss();
			switch (result){
				case -11:
					Intents.logOut(act, 1, ctx);
					break;
				case -1:
					Messages.custom(getApplicationContext(), getResources().getString(R.string.no_history), 0);
					finish();
					break;
				default:
					adap = new EfficientAdapter(ctx);
				    setListAdapter(adap);
					break;
			}
		}
	}

/**
 * Serves rows straight from the static historyList; each row shows date/time, nickname and the
 * credits-before value.
 */
public static class EfficientAdapter extends BaseAdapter implements Filterable{
        private LayoutInflater mInflater;
        private Bitmap mIcon1;
        private Context context;
        
        public EfficientAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }
        static class ViewHolder {
            TextView posLine;
        	TextView textLine, textLine2, textLine3;
        }
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Only newly inflated rows get a holder and a click listener; recycled rows reuse the
            // holder stored in the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adaptor_content_history, null);
                holder = new ViewHolder();
                holder.textLine = (TextView) convertView.findViewById(R.id.textLine);
                holder.textLine2 = (TextView) convertView.findViewById(R.id.textLine2);
                holder.textLine3 = (TextView) convertView.findViewById(R.id.textLine3);
                holder.posLine = (TextView) convertView.findViewById(R.id.posLine);
                convertView.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						// The listener is created once per inflated view, so it reads the row's
						// current index from posLine at click time instead of capturing position,
						// which would be stale after the view is recycled for another row.
						int poss = Integer.parseInt((String) holder.posLine.getText());
						viewMap(poss);						
					}
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textLine.setText(historyList.get(position).getDateTime());
            holder.textLine2.setText(historyList.get(position).getNickname());
            holder.textLine3.setText("" +historyList.get(position).getCreditsBefore());
            // Also records the index on the History item itself.
            historyList.get(position).setPosition(position);
            holder.posLine.setText("" +position);

            return convertView;
        }
		@Override
		public Filter getFilter() {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			// The adapter is only created after onPostExecute saw a non-null, non-empty list.
			return historyList.size();
		}

		@Override
		public History getItem(int position) {
			return historyList.get(position);
		}

    }
	
	/**
	 * Builds the map intent for one history entry; position comes from posLine, so it indexes
	 * historyList in the order the adapter shows it.
	 */
	static void viewMap(int position) {
		Intent i = new Intent();
		i.setClass(ctx, MapAddress.class);
		String fullAddress = historyList.get(position).getFullAddress();
		// Entries whose address contains "anyType" get an empty address, so the label ends with
		// "date, nickname, ".
		if (fullAddress.contains("anyType")){
			fullAddress = "";
		}
		i.putExtra("address", historyList.get(position).getDateTime() + ", " +
				historyList.get(position).getNickname() + ", " +
				fullAddress);
		i.putExtra("iconName", "marker");
		// Location goes over as easting/northing plus rMax and the angle range; MapAddress draws
		// the radius sector only when rMax is above 0.
		i.putExtra("locX", historyList.get(position).getLocation().getxEasting());
		i.putExtra("locY", historyList.get(position).getLocation().getyNorthing());
		i.putExtra("rMax", historyList.get(position).getLocation().getrMax());
		i.putExtra("startAngle", historyList.get(position).getLocation().getStartAngle());
		i.putExtra("stopAngle", historyList.get(position).getLocation().getStopAngle());
		i.putExtra("withCallout", false);
		ctx.startActivity(i);
	}
}
