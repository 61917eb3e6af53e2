/*
 * Runs the web service helpers against a local server seeded with users, friends, codes and
 * places. It checks login, activation, password reset, token rejection, credit use and history,
 * friend lists, account changes and geocoding. The token is static app state: login stores it and
 * a refused token sets a not-valid flag, so both are reset before each test.
 */
package com.cyvizo.people.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.models.Friend;
import com.cyvizo.people.models.History;
import com.cyvizo.people.models.MyLocation;
import com.cyvizo.people.models.Place;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import peopleserver.PeopleServer;

/** WSHelper / WebServiceAdapter against the People SOAP stand-in (users etc. in stubs/people-server/people-data.txt). */
@RunWith(RobolectricTestRunner.class)
public class WSHelperTest {

	/**
	 * Parallel tables that map server icon ids to icon names by index; for example, id 5 maps to
	 * people_female.
	 */
	static final int[] IDS = { 2, 5, 6, 11 };
	static final String[] NAMES = { "people_car", "people_female", "people_female_old", "people_male" };

	PeopleServer server;

	@Before
	public void start() {
		server = PeopleServer.start();
		// Clearing the token and marking it valid keeps one test's login or rejected token from
		// affecting the next test.
		PeopleApp.setToken(null);
		PeopleApp.setTokenValid();
	}

	@After
	public void stop() {
		server.stop();
	}

	private Friend login(String user, String password) {
		return WSHelper.UserWS.login(user, password, IDS, NAMES);
	}

	@Test
	public void loginWithRightPasswordGivesTheUserAndWrongOneNull() {
		// A wrong password gives null rather than a user.
		assertNull(login("ivan", "wrong"));
		Friend ivan = login("ivan", "Ivan#2024");
		assertEquals("Ivan", ivan.getNickname());
		assertEquals(1, ivan.getIdFriend());
		assertEquals("people_male", ivan.getIconName());
		// A successful login leaves a token for later calls.
		assertNotNull(PeopleApp.getToken());
		// an empty nickname arrives as anyType{} and is read as ""
		assertEquals("", login("maria", "Maria#2024").getNickname());
	}

	@Test
	public void activationWithValidCodeSucceedsAndInvalidCodeIsRefused() {
		// The code is valid until it is used. Activation returns 0 and creates a user who can log
		// in. After that the same code is no longer valid, and a second activation with it returns
		// -4.
		assertTrue(WebServiceAdapter.checkActCode("A1B2C3D4"));
		assertEquals(0, WSHelper.UserWS.activateWebUser("A1B2C3D4", "newbie01", "Strong123"));
		assertNotNull(login("newbie01", "Strong123"));
		assertFalse(WebServiceAdapter.checkActCode("A1B2C3D4"));
		assertEquals(-4, WSHelper.UserWS.activateWebUser("A1B2C3D4", "other001", "Strong123"));
		assertFalse(WebServiceAdapter.checkActCode("NOSUCH00"));
	}

	@Test
	public void passwordResetForKnownUserSucceeds() {
		assertTrue(WSHelper.UserWS.resetPassword("olena"));
		assertFalse(WSHelper.UserWS.resetPassword("nobody"));
	}

	@Test
	public void rejectedTokenSetsTokenNotValid() {
		// With an unknown token the call returns -1 and sets the not-valid flag.
		PeopleApp.setToken("expired-or-unknown");
		assertEquals(-1, WSHelper.UserWS.getCredits(1));
		assertTrue(PeopleApp.isTokenNotValid());
	}

	@Test
	public void locateSpendsCreditAndShowsInHistory() {
		login("ivan", "Ivan#2024");
		// Locating costs one credit, so the balance goes from 10 to 9.
		MyLocation me = WSHelper.UserWS.locateMe(1, null);
		assertEquals(324137, me.getxEasting(), 0);
		assertEquals(350, me.getrMax());
		assertEquals("Kyiv, Khreshchatyk 22", me.getLocationAddress());
		assertEquals(9, WSHelper.UserWS.getCredits(1));
		assertEquals(-2, new WebServiceAdapter().locateFriend(1, 3, null));

		// The date range covers every entry; a seeded entry comes first and the locate just made
		// is the last of three, with its credits before and after.
		List<History> h = WSHelper.UserWS.getHistoryReport(1, "Ivan", "2000-01-01", "2099-01-01");
		assertEquals(3, h.size());
		assertEquals("2026-12-01 11:15:00", h.get(0).getDateTime());
		assertEquals("Olena", h.get(0).getNickname());
		History last = h.get(2);
		assertEquals("Ivan", last.getNickname());
		assertEquals(10, last.getCreditsBefore());
		assertEquals(9, last.getCreditsAfter());
		assertEquals(5591309, last.getLocation().getyNorthing(), 0);
	}

	@Test
	public void friendsCarryLastLocationAndTracking() {
		login("ivan", "Ivan#2024");
		WebServiceAdapter wsa = new WebServiceAdapter();
		// The result is read from the adapter's friends field after the call.
		wsa.getFriends(1, IDS, NAMES);
		assertEquals(3, wsa.friends.size());
		Friend olena = wsa.friends.get(0);
		assertEquals("people_female", olena.getIconName());
		assertTrue(olena.isTrackingActive());
		// The stored timestamp comes back split into separate date and time parts.
		assertEquals("2026-12-01", olena.getLastLocation().getLocationDate());
		assertEquals("11:15:00", olena.getLastLocation().getLocationTime());
		assertFalse(wsa.friends.get(1).isTrackingActive());
		// A friend with no recorded position has a null last location.
		assertNull(wsa.friends.get(2).getLastLocation());

		// Disabling tracking for id 2 turns off the first friend's tracking once the list is
		// fetched again.
		assertTrue(WSHelper.FriendWS.disableTracking(2));
		wsa.getFriends(1, IDS, NAMES);
		assertFalse(wsa.friends.get(0).isTrackingActive());
	}

	@Test
	public void changesNeedTheRightOldPassword() {
		login("ivan", "Ivan#2024");
		// A wrong old password is refused; the later login with the new password shows that the
		// right one took effect.
		assertFalse(WSHelper.UserWS.changeMyPassword("ivan", "wrong", "Newpass99"));
		assertTrue(WSHelper.UserWS.changeMyPassword("ivan", "Ivan#2024", "Newpass99"));
		assertTrue(WSHelper.UserWS.changeMyAlias("ivan", "Vanya"));
		// Icon id 5 comes back as people_female through IDS and NAMES.
		assertTrue(WSHelper.UserWS.changeMyIcon("ivan", 5));
		Friend ivan = login("ivan", "Newpass99");
		assertEquals("Vanya", ivan.getNickname());
		assertEquals("people_female", ivan.getIconName());
	}

	@Test
	public void geocodeListsMatchingAddresses() {
		login("ivan", "Ivan#2024");
		// Only the city is given, and five matching places come back.
		List<Place> kyiv = WSHelper.Other.getLocationFromAddress("Kyiv", "", "", "ua");
		assertEquals(5, kyiv.size());
		// the city-only row has empty street and house number (anyType{})
		assertEquals("Kyiv", kyiv.get(0).toString());
		// Lower-case input still finds the capitalised address, which toString joins as city,
		// street and house number.
		Place p = WSHelper.Other.getLocationFromAddress("kyiv", "khreshchatyk", "10", "ua").get(0);
		assertEquals("Kyiv, Khreshchatyk 10", p.toString());
		assertEquals(5591486, p.getyNorthing(), 0);
	}
}
