/*
 * Lists the user's friends and runs the actions on them: locate now, show on map, stop tracking
 * and change icon. Much of the state is static (`friends`, `act`, `ctx`, `lf`, `location`, `posF`,
 * `pd`) so that `FriendsAdapter` listeners and the static helpers can reach the current activity.
 * That state is set in `onCreate` and assumes one live instance. `BackgroundGetFriends` fills or
 * updates `friends`, then installs the adapter. Locating goes from the `onLocateNow` confirmation
 * to `BackgroundLocateNow` and then `viewMap`. An icon chosen in `ImagesGrid` returns through
 * `onActivityResult`, which calls the web service and restarts this activity with a "changedIcon"
 * extra.
 */
package com.cyvizo.people.activities.lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.activities.Helper;
import com.cyvizo.people.activities.Menu;
import com.cyvizo.people.activities.maps.Map;
import com.cyvizo.people.models.Friend;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.models.MyLocation;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.Conectivity;
import com.cyvizo.people.settings.Messages;
import com.cyvizo.people.settings.MyDateTime;
import com.cyvizo.people.webservices.WSHelper;
import com.cyvizo.people.webservices.WebServiceAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListFriends extends ListActivity
{
	private static ProgressDialog pd;
	private static int userID;
	static String nickname;
	private String iconName;
	private String username;
	/**
	 * Index of the friend being acted on; taken from the "pos" extra and reset by `onLocateNow`
	 * just before `BackgroundLocateNow` reads it.
	 */
	private static int posF;
	/**
	 * Parallel resource arrays: the same index pairs an icon id with its icon name.
	 */
	private int[] tempIDs;
	private String[] tempNames;
	private static int credits;
	private TextView tvCred;
	static List<Friend> friends;
	static Activity act;
	static Context ctx;
	private FriendsAdapter adap;
	private Bundle b;
	/**
	 * Location that `viewMap` displays; set either by a row click from the friend's last location
	 * or by a successful locate.
	 */
	static MyLocation location;
	private Locale locale=null;
	private static BackgroundLocateNow bgd;
	/**
	 * Needed so the static `onLocateNow` can create the inner `BackgroundLocateNow`, which
	 * requires an enclosing instance.
	 */
	private static ListFriends lf;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);
		setContentView(R.layout.list_friends);
		// Loads the icon arrays before the background task starts, because `getFriends` passes
		// them to the web service.
		getImages();
		ctx = this;
		Bundle b = getIntent().getExtras();
		getBundle(b);
		act = this;
		lf=this;
		Gui.setNickAndCredits(ListFriends.act, tvCred, nickname, credits);
		pd = ProgressDialog.show(ListFriends.this, "", getResources().getString(R.string.please_wait));
		new BackgroundGetFriends().execute("");
	}
	private void getBundle(Bundle b)
	{
		nickname = b.getString("nickname");
		userID = b.getInt("id");
		iconName = b.getString("img");
		username = b.getString("username");
		credits = b.getInt("credits");
		posF=b.getInt("pos");
	}
	public void onHelperFriend(View view)
	{
		Intent i = new Intent();
		i.setClass(getApplicationContext(), Helper.class);
		i.putExtra("from", "friend");
		startActivity(i);
	}
	public class BackgroundGetFriends extends AsyncTask<String, Integer, Integer>
	{
		@Override
		protected Integer doInBackground(String... arg0)
		{
			// If reading "changedIcon" and updating the friend at `posF` succeeds, only that
			// friend's icon name changes and the list is not reloaded. Any exception on that path
			// falls through to `getFriends`, and the token check happens only there.
			try
			{
				String changedIcon = b.getString("changedIcon");
				if (!changedIcon.equals("") || changedIcon != null)
				{
					getChangedFriends(changedIcon, posF);
				}
			}
			catch (Exception e)
			{
				getFriends();
				if (PeopleApp.isTokenNotValid())
				{
					return -11;
				}
			}
			return 0;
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
				case -11:
					Intents.logOut(ListFriends.act, 1, ListFriends.ctx);
					break;
				default:
					adap = new FriendsAdapter(ctx);
					setListAdapter(adap);
					// With no friends, the hint text and helper button are shown; 0 is
					// `View.VISIBLE`.
					if (friends.size() == 0)
					{
						TextView tv = (TextView) findViewById(R.id.txtNoFriends);
						Button b = (Button) findViewById(R.id.btnHelper1);
						tv.setVisibility(0);
						b.setVisibility(0);
					}
					break;
			}
		}
		private void getFriends()
		{
			// `friends` ends up as whatever the adapter object holds, even when the call threw and
			// the exception was only printed.
			friends = new ArrayList<Friend>();
			WebServiceAdapter wsa = new WebServiceAdapter();
			try
			{
				wsa.getFriends(userID, tempIDs, tempNames);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			friends = wsa.friends;
		}
	}
	public class BackgroundLocateNow extends AsyncTask<Integer, Integer, Integer>
	{
		@Override
		protected Integer doInBackground(Integer... arg0)
		{
			// Result codes: -3 offline, -2 fewer than 1 credit, -1 no location returned, -11 token
			// invalid, 0 located. On success it decrements the local credit count by one and marks
			// the friend's location as new, so `viewMap` hides its age.
			int ret=0;
			ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (Conectivity.isOnline(conMgr))
			{
				int temp = WSHelper.UserWS.getCredits(userID);
				if (temp >= 1)
				{
					MyLocation ml = WSHelper.FriendWS.locateFriend(userID,friends.get(posF).getIdFriend(), ctx);
					// The token is checked after the web call, so an invalid token overrides a
					// returned location.
					if (PeopleApp.isTokenNotValid())
					{
						ret=-11;
					}
					else
					{
						if (ml != null)
						{
							location = ml;
							--credits;
							friends.get(posF).setLastLocation(ml);
							friends.get(posF).setNewLoc(true);
						}
						else
						{
							ret=-1;
						}
					}
				}
				else
				{
					if (PeopleApp.isTokenNotValid())
					{
						ret=-11;
					}
					else
					{
						ret=-2;
					}
				}
			}
			else
			{
				ret=-3;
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
				case -11:
					Intents.logOut(act, 1, ctx);
					break;
				case -1:
					Messages.unableToLocate(ctx);
					break;
				case -2:
					Messages.needCredits(ctx);
					break;
				case -3:
					Messages.networkProblem(getApplicationContext());
					break;
				case 0:
					// A fresh location is shown without its date and time (`oldLoc` false).
					viewMap(posF, false);
					break;
			}
		}
	}
	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		// Rewriting the label on resume makes a credit count decremented by `BackgroundLocateNow`
		// visible.
		tvCred = (TextView) findViewById(R.id.txtCredits);
		tvCred.setText(getResources().getString(R.string.credits) + ": " + credits);
	}
	private void getImages()
	{
		tempIDs = getResources().getIntArray(R.array.icons_id);
		tempNames = getResources().getStringArray(R.array.icons_name);
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
		{
			Intents.logOut(ListFriends.act, 0, ListFriends.ctx);
		}
		else
		{
			int[] tempIDs = getResources().getIntArray(R.array.icons_id);
			String[] tempNames = getResources().getStringArray(R.array.icons_name);
			
			if (resultCode == RESULT_OK)
			{
				Bundle e = data.getExtras();
				String img = e.getString("img");
				int pos = e.getInt("position");
				// Finds the index whose name matches the returned image and sends the id at the
				// same index. For example, a match at `tempNames[2]` sends `tempIDs[2]`. The
				// `return` after starting the task ends the loop.
				for (int i = 0; i < tempIDs.length; i++)
				{
					if (tempNames[i].equals(img))//its the chosen image
					{
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (Conectivity.isOnline(conMgr))
						{
							// The web service call runs in the background, and its answer is handled on
							// the UI thread.
							new AsyncTask<Integer, Integer, Boolean>()
							{
								@Override
								protected Boolean doInBackground(Integer... icon)
								{
									return WSHelper.FriendWS.changeFriendIcon(friends.get(pos).getIdFriend(), icon[0]);
								}
								@Override
								protected void onPostExecute(Boolean changed)
								{
									if (changed)
									{
										// switch to the list again
										Intent n = new Intent();
										n.setClass(ListFriends.this, ListFriends.class);
										// "id" and "img" are each put twice; the later put
										// replaces the earlier one, so the new activity gets
										// `userID` and `iconName`. "pos" and "changedIcon" let
										// `BackgroundGetFriends` update only that friend's icon.
										n.putExtra("id", 1);
										n.putExtra("img", img);
										n.putExtra("pos", pos);
										n.putExtra("nickname", nickname);
										n.putExtra("id", userID);
										n.putExtra("changedIcon", img);
										n.putExtra("img", iconName);
										n.putExtra("username", username);
										n.putExtra("credits", credits);
										startActivity(n);
									}
									else
									{
										if(PeopleApp.isTokenNotValid())
										{
											Intents.logOut(act, 1, ctx);
										}
									}
								}
							}.execute(tempIDs[i]);
							return;
						}
						else
						{
							Messages.networkProblem(getApplicationContext());
						}	
					}
				}
			}
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent i = new Intent();
			i.setClass(ListFriends.this, Menu.class);
			i.putExtra("nickname", nickname);
			i.putExtra("id", userID);
			i.putExtra("img", iconName);
			i.putExtra("username", username);
			i.putExtra("credits", credits);
			// Clears the shared list so a later `ListFriends` does not reuse it.
			friends = null;
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Logs out when the token has expired. Otherwise it asks for confirmation, and only the
	 * positive button stores `pos` in `posF` and starts the locate task, since the task reads
	 * `posF` instead of taking an argument. With `noLast` true, the question is prefixed with the
	 * "no last location" text.
	 */
	static void onLocateNow(int pos, boolean noLast)
	{
		if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
		{
			Intents.logOut(ListFriends.act, 0, ListFriends.ctx);
		}
		else
		{
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (which == DialogInterface.BUTTON_POSITIVE)
					{
						ListFriends.posF = pos;
						pd = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.please_wait));
						bgd = lf.new BackgroundLocateNow();
						bgd.execute();
					}
				}
			};
			String quest = ctx.getResources().getString(R.string.locate_question);
			if (noLast)
			{
				quest=ctx.getResources().getString(R.string.no_last_location)+" "+quest;
			}
			String yes = ctx.getResources().getString(R.string.yes);
			String no = ctx.getResources().getString(R.string.no);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setMessage(quest + " " + friends.get(pos).getNickname() + "?").setPositiveButton(yes, dialogClickListener).setNegativeButton(no, dialogClickListener).show();
		}
	}
	/**
	 * After confirmation, `disableTracking` runs in the background. Success hides that row's
	 * tracking image and clears the friend's flag. Failure logs out if the token is invalid,
	 * otherwise it shows a "failed" message.
	 */
	static void stopTracking(int pos, final ViewHolder holder)
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (which == DialogInterface.BUTTON_POSITIVE)
				{
					// The web service call runs in the background, and its answer is handled on the UI
					// thread.
					new AsyncTask<Integer, Integer, Boolean>()
					{
						@Override
						protected Boolean doInBackground(Integer... arg0)
						{
							return WSHelper.FriendWS.disableTracking(friends.get(pos).getIdFriend());
						}
						@Override
						protected void onPostExecute(Boolean disabled)
						{
							if (disabled)
							{
								holder.activateTracking.setVisibility(View.INVISIBLE);
								friends.get(pos).setTrackingActive(false);
							}
							else
							{
								if (PeopleApp.isTokenNotValid())
								{
									Intents.logOut(act, 1, ctx);
								}
								else
								{
									Messages.custom(ctx, ctx.getResources().getString(R.string.failed), 0);
								}
							}
						}
					}.execute();
				}
			}
		};
		String quest = ctx.getResources().getString(R.string.stop_tracking);
		String yes = ctx.getResources().getString(R.string.yes);
		String no = ctx.getResources().getString(R.string.no);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(quest + " " + friends.get(pos).getNickname() + "?").setPositiveButton(yes, dialogClickListener).setNegativeButton(no, dialogClickListener).show();
	}
	/**
	 * Views of one friend row; `posLine` holds the row index as text so listeners can read it
	 * back.
	 */
	static class ViewHolder
	{
		TextView textLine;
		ImageView buttonLine;
		ImageView iconLine;
		ImageView activateTracking;
		TextView posLine;
	}
	private void getChangedFriends(String img, int pos)
	{
		friends.get(pos).setIconName(img);
	}
	static void viewMap(int position, boolean oldLoc)
	{
		// The date and time are shown only when the caller passes `oldLoc` true and the friend's
		// location was not just fetched. For example, a row click on a stored, not-new location
		// shows the age and sets `bwPicture` when `isOlderThenMinutes` says it is old.
		boolean showAge = friends.get(position).isNewLoc()?false:oldLoc;
		Intent i = new Intent();
		i.setClass(ctx, Map.class);
		i.putExtra("iconName", friends.get(position).getIconName());
		i.putExtra("locX", location.getxEasting());
		i.putExtra("locY", location.getyNorthing());
		i.putExtra("rmax", location.getrMax());
		i.putExtra("startAngle", location.getStartAngle());
		i.putExtra("stopAngle", location.getStopAngle());
		i.putExtra("withCallout", false);
		boolean isOlder=false;
		String show;
		if(showAge)
		{
			show=friends.get(position).getNickname() + ", " + location.getLocationDate() + " " + location.getLocationTime() + ", " + location.getLocationAddress();
			isOlder=MyDateTime.isOlderThenMinutes(location.getLocationDate()+" "+location.getLocationTime());
		}
		else
		{
			show=friends.get(position).getNickname() + ", " +location.getLocationAddress();
		}
		i.putExtra("info", show);
		i.putExtra("bwPicture", isOlder);
		ctx.startActivity(i);
	}
}
