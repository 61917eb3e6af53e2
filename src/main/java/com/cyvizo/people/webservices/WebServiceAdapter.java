/*
 * Wraps a SOAP web service for locating the user and friends, managing credits and account
 * details, and reading location history, using ksoap2 over HTTP. Every call builds a SoapObject
 * named after a service operation and wraps it with setSoap in a SOAP 1.1 envelope. It then posts
 * the envelope to the configured endpoint, with a SOAPAction of namespace plus operation name, and
 * parses the reply Vector or primitive. loginWebUser stores the session token in PeopleApp; most
 * other calls send that token and read a validity flag at a fixed reply index through
 * isTokenValid, which marks the app token invalid when the flag is "false". Instance methods leave
 * parsed results in public fields for the caller to read afterwards, static methods return
 * outcomes directly, and failures come back as codes, false or empty lists rather than exceptions.
 */
package com.cyvizo.people.webservices;

import android.content.Context;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.models.Friend;
import com.cyvizo.people.models.History;
import com.cyvizo.people.models.MyLocation;
import com.cyvizo.people.models.Place;
import com.cyvizo.people.settings.MyDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Each request builds its own envelope and transport, so the only state shared between calls is
 * the token held by PeopleApp and the result fields of an instance.
 */
public class WebServiceAdapter {

	// SOAP Namespace
	private static final String NAMESPACE = "http://people-ns.example/Canvas_PeopleWeb_MWS_SSL";

	// SOAP URLs
	private static final String URL_PEOPLEWEB = System.getProperty("people.soap.url", "https://soap.people-service.example:449/PeopleWeb_MWS_SSL.asmx");

	// Method requests
	private static String getPWSoap(String method) {
		// Builds the SOAPAction value. For example, getPWSoap("GetFriends") gives NAMESPACE
		// followed by "/GetFriends", matching the operation name placed in the SoapObject.
		return NAMESPACE + "/" + method;
	}

	/**
	 * Same form as getPWSoap; locateFriend and logToLocationHistory build their SOAPAction through
	 * this one.
	 */
	private static String getLocSoap(String method) {
		return NAMESPACE + "/" + method;
	}

	/**
	 * Operation names, each used both as the SoapObject element name and, through getPWSoap or
	 * getLocSoap, as the SOAPAction suffix.
	 */
	private static final String METHOD_NAME_LOGIN_WEBUSER = "LoginWebUser";
	private static final String METHOD_GET_FRIEND_LOCATION = "LocateFriendGetAddress";
	private static final String METHOD_GET_WU_LOCATION = "LocateWebUserGetAddress";
	private static final String METHOD_HISTORY_REPORT = "HistoryReport";
	private static final String METHOD_NAME_GET_FRIENDS = "GetFriends";
	private static final String METHOD_DELETE_RULE = "DeleteRule";
	private static final String METHOD_NAME_LOG_LOC_HISTORY = "LogToLocationHistory";

	private static final String METHOD_GET_WU_CREDITS = "GetWebUserCredits";
	private static final String METHOD_CHANGE_CREDITS = "ChangeCredits";
	private static final String METHOD_CHANGE_MY_ALIAS = "ChangeMyAlias";
	private static final String METHOD_CHANGE_WEB_USERNAME = "ChangeWebUserName";
	private static final String METHOD_CHANGE_MY_PASSWORD = "ChangeMyPassword";
	private static final String METHOD_CHANGE_MY_ICON = "ChangeMyIcon";
	private static final String METHOD_ACTIVATE_WEBUSER = "ActivateWebUser";
	private static final String METHOD_CHECK_ACTIVATION_CODE = "CheckActivationCode";
	private static final String METHOD_RESET_PASSWORD = "ResetMyPassword";
	private static final String METHOD_NAME_GEOCODE_HOUSE_NUMBER = "GeocodeHouseNumber";
	private static final String METHOD_CHANGE_MY_FRIEND_ICON = "ChangeMyFriendIcon";
	private static final String METHOD_CHANGE_MY_FRIEND_ALIAS = "ChangeMyFriendAlias";

	// Result objects
	public MyLocation location;
	/**
	 * Result holders filled by instance methods. locateWebUser and locateFriend set location, and
	 * loginWebUser sets user. getFriends, geocodeHouseNumber and historyReport replace friends,
	 * places and historyList with new lists at the start of each call, so a failed call leaves an
	 * empty list instead of the previous results.
	 */
	public Friend user;
	public List<Friend> friends;
	public List<Place> places;
	public List<History> historyList;
	public static final String LOCATE_SELF_CREDIT = "SpendOnLocateSelf";
	public static final String LOCATE_FRIEND_CREDIT = "SpendOnLocateFriend";

	/**
	 * Reads the token flag at the given reply index, which differs per operation: 1 for
	 * single-value replies, 8 for locate replies. Only the exact text "false" counts as invalid
	 * and also clears the app token through PeopleApp.setTokenNotValid; any other text passes. A
	 * null vector or a non-primitive element throws, and every caller catches that.
	 */
	private static boolean isTokenValid(Vector<?> v, int position) {
		SoapPrimitive res = (SoapPrimitive) v.elementAt(position);
		boolean b = true;
		if (res.toString().equals("false")) {
			PeopleApp.setTokenNotValid();
			b = false;
		}
		return b;
	}

	/**
	 * Requests the user's current location. In the reply Vector, index 0 is a result code, indexes
	 * 1 to 7 are the location parts read by getLocationFromVector, and index 8 is the token flag.
	 * Returns -1 on an invalid token or any exception, the service code when it is nonzero, and
	 * otherwise the result of logging the fix with logToLocationHistory.
	 */
	public int locateWebUser(int webUserId, Context ctx) {
		int result = -1;
		SoapObject req = new SoapObject(NAMESPACE, METHOD_GET_WU_LOCATION);
		req.addProperty("webUserId", webUserId);
		req.addProperty("locType", "Current");
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_GET_WU_LOCATION), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();

			if (isTokenValid(v, 8)) {
				result = Integer.parseInt(v.elementAt(0).toString());
				if (result == 0) {
					// Java evaluates arguments left to right, so getLocationFromVector(v) runs
					// first and fills the location field before location.getxEasting() and the
					// other getters read it. Moving that call after them would read an old or null
					// location. The friend id -1 marks the entry as the user's own.
					result = logToLocationHistory(webUserId, -1, getLocationFromVector(v), location.getxEasting(),
							location.getyNorthing(), location.getrMin(), location.getrMax(), location.getStartAngle(), location.getStopAngle());
				}
			}
		} catch (Exception e) {
			// After a failure, location is null rather than the previous fix.
			location = null;
		}

		return result;
	}

	/**
	 * Logs in with username and password and sends no token. Reply index 0 is the user record and
	 * index 1 the new session token. Returns 0 after building user and -1 otherwise; tempIDs and
	 * tempNames are only passed on to the Friend constructor.
	 */
	public int loginWebUser(String username, String password, int[] tempIDs, String[] tempNames) {

		SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME_LOGIN_WEBUSER);
		req.addProperty("username", username);
		req.addProperty("password", password);

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_NAME_LOGIN_WEBUSER), envelope);

			Vector<?> v = (Vector<?>) envelope.getResponse();
			SoapObject resultObject = (SoapObject) v.elementAt(0);
			SoapPrimitive sp = (SoapPrimitive) v.elementAt(1);
			// The token is stored before the user record is examined, so later calls send it even
			// if parsing the record below fails.
			PeopleApp.setToken(sp.toString());

			if (resultObject != null) {
				String nickname = "";
				// IconId and WebUserID must be present and numeric; otherwise the parse throws and
				// the method returns -1.
				int iconid = Integer
						.parseInt(resultObject.getProperty("IconId").toString());
				int id = Integer.parseInt(resultObject.getProperty("WebUserID")
						.toString());

				// Nickname is optional; if reading it throws, the empty string is kept.
				try {
					nickname = resultObject.getProperty("Nickname").toString();
				} catch (Exception e) {
				}

				// An empty element comes back from ksoap2 as the text "anyType{}", so that text is
				// mapped to an empty nickname.
				if (nickname.equals("anyType{}"))
					nickname = "";

				user = new Friend(nickname, id, iconid, tempIDs, tempNames);
				return 0;
			}

		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return -1;
	}

	/**
	 * Returns the credit count at index 0. Returns -1 when the token flag at index 1 is "false" or
	 * when the call or the parse fails. Being static, it leaves the result fields untouched.
	 */
	public static int getCredits(int webUserId) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_GET_WU_CREDITS);
		req.addProperty("webUserId", webUserId);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_GET_WU_CREDITS), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();
			if (isTokenValid(v, 1)) {
				return Integer.parseInt(v.elementAt(0).toString());
			}
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Sends DeleteRule for the friend and returns the integer code at index 0, or -1 on an invalid
	 * token or a failure.
	 */
	public static int disableTracking(int friendId) {

		SoapObject req = new SoapObject(NAMESPACE, METHOD_DELETE_RULE);
		req.addProperty("friendId", friendId);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_DELETE_RULE), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();
			if (isTokenValid(v, 1)) {
				return Integer.parseInt(v.elementAt(0).toString());
			}
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Sends an amount of -1 with every request, together with the action name and the history
	 * entry id. Returns the code at index 0, or -1 when the token flag is "false" or the call or
	 * the parse fails.
	 */
	public int changeCredits(int webUserId, String creditsAction,
			int locationHistoryId, Context ctx) {
		int i = -1;

		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHANGE_CREDITS);
		req.addProperty("webUserId", webUserId);
		req.addProperty("amount", -1);
		req.addProperty("creditsAction", creditsAction);
		req.addProperty("locationHistoryId", locationHistoryId);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_CHANGE_CREDITS), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();

			if (isTokenValid(v, 1)) {
				i = Integer.parseInt(v.elementAt(0).toString());
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}

		return i;
	}

	/**
	 * The boolean operations share one pattern: index 0 holds the outcome and index 1 the token
	 * flag. They return true only when the outcome text is exactly "true"; any other reply, an
	 * invalid token or an exception gives false.
	 */
	public static boolean changeMyAlias(String username, String newAlias) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHANGE_MY_ALIAS);
		req.addProperty("username", username);
		req.addProperty("newAlias", newAlias);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_CHANGE_MY_ALIAS), envelope);

			Vector<?> v = (Vector<?>) envelope.getResponse();
			if (isTokenValid(v, 1)) {
				SoapPrimitive res = (SoapPrimitive) v.elementAt(0);
				if (res.toString().equals("true"))
					return true;
			}
		} catch (Exception ee) {
		}
		return false;
	}

	/**
	 * Changes the login name for the given user id; it returns true under the same rule as
	 * changeMyAlias.
	 */
	public static boolean changeWebUsername(int webUserId,
			String username) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHANGE_WEB_USERNAME);
		req.addProperty("webUserId", webUserId);
		req.addProperty("newUserName", username);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_CHANGE_WEB_USERNAME), envelope);

			Vector<?> v = (Vector<?>) envelope.getResponse();
			if (isTokenValid(v, 1)) {
				SoapPrimitive res = (SoapPrimitive) v.elementAt(0);
				if (res.toString().equals("true"))
					return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Sends the old and new password together. False covers a rejected change, an invalid token
	 * and a network or parse failure alike.
	 */
	public static boolean changeMyPassword(String username, String oldPassword,
			String newPassword) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHANGE_MY_PASSWORD);
		req.addProperty("username", username);
		req.addProperty("oldPassword", oldPassword);
		req.addProperty("newPassword", newPassword);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_CHANGE_MY_PASSWORD), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();

			if (isTokenValid(v, 1)) {
				SoapPrimitive res = (SoapPrimitive) v.elementAt(0);
				if (res.toString().equals("true"))
					return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Sets the user's own icon id; true only for a "true" outcome with a valid token flag.
	 */
	public static boolean changeMyIcon(String username, int newIconId) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHANGE_MY_ICON);
		req.addProperty("username", username);
		req.addProperty("newIconID", newIconId);

		SoapSerializationEnvelope envelope = setSoap(req);
		req.addProperty("token", PeopleApp.getToken());

		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_CHANGE_MY_ICON), envelope);

			Vector<?> v = (Vector<?>) envelope.getResponse();
			if (isTokenValid(v, 1)) {
				SoapPrimitive res = (SoapPrimitive) v.elementAt(0);
				if (res.toString().equals("true"))
					return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Activation sends no token, and the reply is a single primitive rather than a Vector. Returns
	 * the parsed integer code, or -9 when the call fails or the reply is not a number.
	 */
	public static int activateWebUser(String activationCode, String username,
			String password) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_ACTIVATE_WEBUSER);
		req.addProperty("activationCode", activationCode);
		req.addProperty("username", username);
		req.addProperty("password", password);

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);
		int i = -9;

		try {
			transport.call(getPWSoap(METHOD_ACTIVATE_WEBUSER), envelope);
			SoapPrimitive res = (SoapPrimitive) envelope.getResponse();
			i = Integer.parseInt(res.toString());
		} catch (Exception e) {
		}

		return i;
	}

	/**
	 * Checks an activation code without a token. The reply is a lone primitive, and only "true"
	 * yields true.
	 */
	public static boolean checkActCode(String actCode) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHECK_ACTIVATION_CODE);
		req.addProperty("activationCode", actCode);
		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);
		try {
			transport.call(getPWSoap(METHOD_CHECK_ACTIVATION_CODE), envelope);
			SoapPrimitive res = (SoapPrimitive) envelope.getResponse();
			if (res.toString().equals("true"))
				return true;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return false;
	}

	/**
	 * Requests a password reset without a token; returns true only for a "true" reply.
	 */
	public static boolean resetMyPassword(String username) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_RESET_PASSWORD);
		req.addProperty("username", username);
		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_RESET_PASSWORD), envelope);
			SoapPrimitive res = (SoapPrimitive) envelope.getResponse();
			if (res.toString().equals("true"))
				return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Same flow as locateWebUser, but for a friend: on result 0 the parsed fix is logged with the
	 * friend id and the logging result is returned. A nonzero locate code is returned without
	 * logging, and -1 means an invalid token or a failure. An exception here does not clear
	 * location.
	 */
	public int locateFriend(int webUserId, int friendID,
			Context ctx) {

		SoapObject req = new SoapObject(NAMESPACE, METHOD_GET_FRIEND_LOCATION);
		req.addProperty("webUserId", webUserId);
		req.addProperty("friendId", friendID);
		req.addProperty("locType", "Current");
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getLocSoap(METHOD_GET_FRIEND_LOCATION), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();

			if (isTokenValid(v, 8)) {
				int result = Integer.parseInt(v.elementAt(0).toString());

				if (result == 0) {
					result = logToLocationHistory(webUserId, friendID,
							getLocationFromVector(v), location.getxEasting(), location.getyNorthing(),
							location.getrMin(), location.getrMax(), location.getStartAngle(),
							location.getStopAngle());
				}
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Downloads the friend list into friends and returns 0 on every path. A caller can only detect
	 * failure from an empty list or from the token state in PeopleApp.
	 */
	public int getFriends(int webUserId, int[] tempIDs, String[] tempNames) {
		friends = new ArrayList<Friend>();

		SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME_GET_FRIENDS);
		req.addProperty("webUserId", webUserId);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE ht = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			ht.call(getPWSoap(METHOD_NAME_GET_FRIENDS), envelope);
			// If the reply is not a Vector, the token is marked invalid and v stays null.
			// isTokenValid then throws, and the outer catch ends the method with an empty list.
			Vector<?> v = null;
			try {
				v = (Vector<?>) envelope.getResponse();
			} catch (Exception e) {
				PeopleApp.setTokenNotValid();
			}

			if (isTokenValid(v, 1)) {

				SoapObject resultObject = (SoapObject) v.elementAt(0);
				// Each child of the result object is one friend record. A missing or malformed
				// field throws and ends the loop, keeping the friends parsed so far.
				for (int i = 0; i < resultObject.getPropertyCount(); i++) {
					SoapObject tmpObject = (SoapObject) resultObject
							.getProperty(i);
					int idFriend = Integer.parseInt(tmpObject.getProperty(
							"FriendId").toString());
					String nickname = tmpObject.getProperty("Nickname")
							.toString();
					Boolean trackingActive = Boolean.parseBoolean(tmpObject
							.getProperty("trackingActive").toString());
					int iconid = Integer.parseInt(tmpObject.getProperty(
							"IconId").toString());

					// The location sub-object is read by position 3, not by name, so this depends
					// on the field order in the reply.
					SoapObject tmpLocation = (SoapObject) tmpObject
							.getProperty(3);

					Friend friend;
					// An "empty" value of "false" means a stored location exists; otherwise the
					// friend is built without one.
					if (tmpLocation.getProperty("empty").toString()
							.equals("false")) {
						String locationDate = tmpLocation.getProperty(
								"LocationDate").toString();
						int xEasting = Integer.parseInt(tmpLocation.getProperty(
								"X").toString());
						int yNorthing = Integer.parseInt(tmpLocation.getProperty(
								"Y").toString());
						int rMin = Integer.parseInt(tmpLocation.getProperty(
								"RMin").toString());
						int rMax = Integer.parseInt(tmpLocation.getProperty(
								"RMax").toString());
						int startAngle = Integer.parseInt(tmpLocation
								.getProperty("StartAngle").toString());
						int stopAngle = Integer.parseInt(tmpLocation
								.getProperty("StopAngle").toString());
						String fullAddress = tmpLocation.getProperty(
								"FullAddress").toString();

						// X and Y are parsed as integers here, whereas getLocationFromVector reads
						// them as doubles.
						MyLocation tempLocation = new MyLocation(xEasting,
								yNorthing, rMin, rMax, startAngle, stopAngle,
								locationDate, fullAddress);
						friend = new Friend(nickname, idFriend, iconid, tempIDs, tempNames,
								tempLocation, trackingActive.booleanValue());
					} else {
						friend = new Friend(nickname, idFriend, iconid, tempIDs, tempNames,
								trackingActive.booleanValue());
					}
					friends.add(friend);
				}
			} else
				return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Changes the icon of a friend entry; true only for a "true" outcome with a valid token flag.
	 */
	public static boolean changeMyFriendIcon(int myFriendID, int newIconId) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHANGE_MY_FRIEND_ICON);
		req.addProperty("myFriendID", myFriendID);
		req.addProperty("newIconID", newIconId);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);
		try {
			transport.call(getPWSoap(METHOD_CHANGE_MY_FRIEND_ICON), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();
			if (isTokenValid(v, 1)) {
				SoapPrimitive res = (SoapPrimitive) v.elementAt(0);
				if (res.toString().equals("true"))
					return true;
			}
		} catch (Exception ee) {
		}
		return false;
	}

	/**
	 * Renames a friend entry under the same result rule as changeMyFriendIcon.
	 */
	public static boolean changeMyFriendAlias(int myFriendID, String newAlias) {
		SoapObject req = new SoapObject(NAMESPACE, METHOD_CHANGE_MY_FRIEND_ALIAS);
		req.addProperty("myFriendID", myFriendID);
		req.addProperty("newAlias", newAlias);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_CHANGE_MY_FRIEND_ALIAS), envelope);

			Vector<?> v = (Vector<?>) envelope.getResponse();
			if (isTokenValid(v, 1)) {
				SoapPrimitive res = (SoapPrimitive) v.elementAt(0);
				if (res.toString().equals("true"))
					return true;
			}
		} catch (Exception ee) {
		}
		return false;
	}

	/**
	 * Records a locate result in the location history. Returns the code at index 0, 0 when the
	 * token flag is "false", or -1 when the call or the parse throws.
	 */
	public static int logToLocationHistory(int webUserId, int friendId,
										   int resultCode, double x, double y, int rMin,
										   int rMax, int startAngle, int stopAngle) {

		int res = 0;
		// Coordinates are truncated toward zero: 612345.9 becomes 612345 and -3.7 becomes -3.
		int xx = (int) x;
		// The id is turned into text so that -1 can be replaced by null below; any other id is
		// sent as its decimal string, so 42 goes out as "42".
		String frien = friendId + "";
		// -1 means the user's own location, sent without a friend id
		if (frien.equals("-1"))
			frien = null;
		int yy = (int) y;

		SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME_LOG_LOC_HISTORY);
		req.addProperty("webUserId", webUserId);
		req.addProperty("friendId", frien);
		// reqType is the same fixed value for every entry logged from this class.
		req.addProperty("reqType", "SMARTPHONE");
		req.addProperty("resultCode", 0);
		req.addProperty("x", xx);
		req.addProperty("y", yy);
		req.addProperty("rMin", rMin);
		req.addProperty("rMax", rMax);
		req.addProperty("startAngle", startAngle);
		req.addProperty("stopAngle", stopAngle);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getLocSoap(METHOD_NAME_LOG_LOC_HISTORY), envelope);
			Vector<?> v = (Vector<?>) envelope.getResponse();

			if (isTokenValid(v, 1)) {
				res = Integer.parseInt(v.elementAt(0).toString());
			}

		} catch (Exception e) {
			res = -1;
		}
		return res;
	}

	/**
	 * Looks up addresses matching place, street and house number in the given language and fills
	 * places. Returns 0 once the call completes, even when the token flag is "false" and the list
	 * stays empty. Returns -1 when the call, the cast or a field parse throws.
	 */
	public int geocodeHouseNumber(String place, String street,
			String HouseNumber, String language) {
		places = new ArrayList<Place>();
		SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME_GEOCODE_HOUSE_NUMBER);

		req.addProperty("street", street);
		req.addProperty("place", place);
		req.addProperty("HouseNumber", HouseNumber);
		req.addProperty("l", language);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);
		int i = -1;

		try {
			transport.call(getPWSoap(METHOD_NAME_GEOCODE_HOUSE_NUMBER), envelope);

			Vector<?> v = null;

			try {
				v = (Vector<?>) envelope.getResponse();
			} catch (Exception e) {
				PeopleApp.setTokenNotValid();
			}

			if (isTokenValid(v, 1)) {

				SoapObject resultObject = (SoapObject) v.elementAt(0);
				// Each child is one candidate address with East and North coordinates. A throw
				// here keeps the places added so far and makes the method return -1.
				for (int placeIndex = 0; placeIndex < resultObject.getPropertyCount(); placeIndex++) {
					SoapObject tmpObject = (SoapObject) resultObject.getProperty(placeIndex);
					int east = Integer.parseInt(tmpObject.getProperty("East").toString());
					int north = Integer.parseInt(tmpObject.getProperty("North").toString());
					String city = tmpObject.getProperty("City").toString();
					String street1 = tmpObject.getProperty("Street").toString();
					String houseNumber1 = tmpObject.getProperty("HouseNumber").toString();
					Place p = new Place(city, street1, houseNumber1, east, north);
					places.add(p);
				}
			}
			i = 0;
		} catch (Exception e) {
		}

		return i;
	}

	/**
	 * Fetches history rows for the user between dateFrom and dateTo, passed through as strings,
	 * into historyList. pageIndex and pageSize are sent as 0. Returns 0 on every path, so an empty
	 * list is the only sign of failure.
	 */
	public int historyReport(int webUserId, String userNickname,
			String dateFrom, String dateTo) {

		historyList = new ArrayList<History>();

		SoapObject req = new SoapObject(NAMESPACE, METHOD_HISTORY_REPORT);

		int pageIndex = 0;
		int pageSize = 0;

		req.addProperty("webUserId", webUserId);
		req.addProperty("userNickname", userNickname);
		req.addProperty("dtFrom", dateFrom);
		req.addProperty("dtTo", dateTo);
		req.addProperty("pageIndex", pageIndex);
		req.addProperty("pageSize", pageSize);
		req.addProperty("token", PeopleApp.getToken());

		SoapSerializationEnvelope envelope = setSoap(req);
		HttpTransportSE transport = new HttpTransportSE(URL_PEOPLEWEB);

		try {
			transport.call(getPWSoap(METHOD_HISTORY_REPORT), envelope);

			Vector<?> v = null;
			try {
				v = (Vector<?>) envelope.getResponse();
			} catch (Exception e) {
				PeopleApp.setTokenNotValid();
			}

			if (isTokenValid(v, 1)) {
				SoapObject resultObject = (SoapObject) v.elementAt(0);
				for (int i = 0; i < resultObject.getPropertyCount(); i++) {
					SoapObject tmpObject = (SoapObject) resultObject
							.getProperty(i);

					// The timestamp is converted through MyDateTime.convertFromMSPlusZone before
					// storing, so History holds the converted string, not the raw reply text.
					String Action_dt = MyDateTime.convertFromMSPlusZone(tmpObject
							.getProperty("Action_dt").toString());
					int Result_code = Integer.parseInt(tmpObject.getProperty(
							"Result_code").toString());
					String Nickname = tmpObject.getProperty("Nickname")
							.toString();
					String Full_address = tmpObject.getProperty("Full_address")
							.toString();
					int Credits_before = Integer.parseInt(tmpObject
							.getProperty("Credits_before").toString());
					int Credits_after = Integer.parseInt(tmpObject.getProperty(
							"Credits_after").toString());
					int X = Integer.parseInt(tmpObject.getProperty("X")
							.toString());
					int Y = Integer.parseInt(tmpObject.getProperty("Y")
							.toString());
					int Rmin = Integer.parseInt(tmpObject.getProperty("Rmin")
							.toString());
					int Rmax = Integer.parseInt(tmpObject.getProperty("Rmax")
							.toString());
					int StartAngle = Integer.parseInt(tmpObject.getProperty(
							"StartAngle").toString());
					int StopAngle = Integer.parseInt(tmpObject.getProperty(
							"StopAngle").toString());

					// Full_address is used twice: as the row's address and as the address of its
					// MyLocation.
					historyList.add(new History(Action_dt, Result_code,
							Nickname, Full_address, Credits_before,
							Credits_after, new MyLocation(X, Y, Rmin, Rmax,
									StartAngle, StopAngle, Full_address)));
				}
			} else
				return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Parses the fixed layout of a locate reply: index 0 result code, 1 easting, 2 northing, 3
	 * rMin, 4 rMax, 5 start angle, 6 stop angle, 7 address. It stores them in location as a side
	 * effect and returns the index-0 code. Both callers invoke it only after finding that code to
	 * be 0, so it returns 0 in those paths.
	 */
	private int getLocationFromVector(Vector<?> v) {
		int locateFriendResult = Integer.parseInt(v.elementAt(0).toString());
		double xEasting = Double.parseDouble(v.elementAt(1).toString());
		double yNorthing = Double.parseDouble(v.elementAt(2).toString());
		int rMin = Integer.parseInt(v.elementAt(3).toString());
		int rMax = Integer.parseInt(v.elementAt(4).toString());
		int startAngle = Integer.parseInt(v.elementAt(5).toString());
		int stopAngle = Integer.parseInt(v.elementAt(6).toString());
		String fullAddress = (v.elementAt(7).toString());

		location = new MyLocation(xEasting, yNorthing, rMin, rMax, startAngle,
				stopAngle, fullAddress);

		return locateFriendResult;
	}

	/**
	 * Every operation in this class passes through here. The request goes into a SOAP 1.1
	 * envelope, and dotNet is set so ksoap2 encodes the body in the form .NET web services expect.
	 */
	private static SoapSerializationEnvelope setSoap(SoapObject req) {
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(req);
		return soapEnvelope;
	}

}
