/*
 * Wraps WebServiceAdapter calls in static methods grouped by own account, friends and address
 * lookup. Data-returning calls create a fresh adapter, run one request that fills a public field,
 * and return that field. Other calls forward to static adapter methods. Locating oneself or a
 * friend takes two steps: the locate call returns a history ID, and credits are charged against
 * that ID only when a location came back.
 */
package com.cyvizo.people.webservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cyvizo.people.R;
import com.cyvizo.people.models.Friend;
import com.cyvizo.people.models.History;
import com.cyvizo.people.models.MyLocation;
import com.cyvizo.people.models.Place;
import com.cyvizo.people.settings.Messages;

import java.util.List;

public class WSHelper 
{	
	public static class UserWS
	{
		/**
		 * tempIDs and tempNames go to the adapter unchanged, and the result is whatever the
		 * adapter stored in its user field.
		 */
		public static Friend login(String username, String password, int[] tempIDs, String[] tempNames)
		{
			WebServiceAdapter wsa = new WebServiceAdapter(); 
			wsa.loginWebUser(username, password, tempIDs, tempNames);
			return wsa.user;
		}
		
		public static int getCredits(int webUserId)
		{
			return WebServiceAdapter.getCredits(webUserId);
		}
		public static MyLocation locateMe(int webUserId, Context ctx)
		{
			WebServiceAdapter wsa = new WebServiceAdapter();
			int historyID = wsa.locateWebUser(webUserId, ctx);
			
			// changeCredits runs only after a locate that produced a location, using the history
			// ID that call returned.
			if (wsa.location != null)
			{
				wsa.changeCredits(webUserId, "SpendOnLocateSelf", historyID, ctx);
			}
			
			return wsa.location;
		}
		
		public  static boolean changeMyUsername(int webUserId, String username)
		{
			return WebServiceAdapter.changeWebUsername(webUserId, username);
		}
		
		public static boolean changeMyPassword(String username, String oldPassword, String newPassword)
		{
			return WebServiceAdapter.changeMyPassword(username, oldPassword, newPassword);
		}
		
		public static boolean changeMyIcon(String username, int newIconId)
		{
			return WebServiceAdapter.changeMyIcon(username, newIconId);
		}
		
		public static boolean changeMyAlias(String username, String newAlias)
		{
			return WebServiceAdapter.changeMyAlias(username, newAlias);
		}

		public static List<History> getHistoryReport(int webUserId, String userNickname, String dateFrom, String dateTo)
		{
			WebServiceAdapter wsa = new WebServiceAdapter(); 
			wsa.historyReport(webUserId, userNickname, dateFrom, dateTo);
			return wsa.historyList;
		}
		
		public static int activateWebUser(String activationCode, String username, String password)
		{
			return WebServiceAdapter.activateWebUser(activationCode, username, password);
		}
		
		public static boolean resetPassword(String username)
		{
			return WebServiceAdapter.resetMyPassword(username);
		}
		
		
	}
	
	public static class FriendWS
	{
		public static MyLocation locateFriend(int webUserId, int friendId, Context ctx)
		{
			WebServiceAdapter wsa = new WebServiceAdapter();
			int historyID = wsa.locateFriend(webUserId, friendId, ctx);
			
			// -2: the friend has blocked locating; this runs in a background task, so the toast goes to the UI thread
			if (historyID == -2)
			{
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Messages.custom(ctx, ctx.getResources().getString(R.string.friend_blocked), Toast.LENGTH_SHORT);
					}
				});
			}
			else
			{
				if (wsa.location != null)
				{
					// Uses the friend-specific charge label; the blocked case above never reaches
					// this charge.
					wsa.changeCredits(webUserId, "SpendOnLocateFriend", historyID, ctx);
				}
			}
			
			return wsa.location;
		}
		
		public static boolean changeFriendIcon(int myFriendID, int newIconId)
		{
			return WebServiceAdapter.changeMyFriendIcon(myFriendID, newIconId);
		}
		
		public static boolean disableTracking(int friendId)
		{
			// The adapter reports success as 0, and any other code becomes false.
			return WebServiceAdapter.disableTracking(friendId) == 0;
		}
	}
	
	public static class Other
	{
		public static List<Place> getLocationFromAddress(String city, String street, String houseNumber, String lang)
		{
			// Maps the app language to the service flag: "uk" gives "U", "ru" gives "R", and
			// anything else, such as "en", gives "UE". A null lang throws here.
			String s = lang.equals("uk")? "U" : (lang.equals("ru")? "R" : "UE");
	    	
			WebServiceAdapter wsa = new WebServiceAdapter();
	    	
	    	wsa.geocodeHouseNumber(city, street, houseNumber,s);
	    	
	    	return wsa.places;
		}
	}
}
