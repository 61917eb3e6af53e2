/*
 * Tests the Menu screen reached after sign-in. It shows the nickname and credits; the locate
 * button asks for confirmation, spends one credit and opens Map with the user's position; and the
 * options menu opens preferences, logs out or exits. The open helper signs in through Session and
 * builds Menu from the resulting intent, while the first test reaches Menu through Login itself.
 * Accounts without credits or without a known position must produce a toast and no map.
 */
package com.cyvizo.people.activities;

import static com.cyvizo.people.Session.confirm;
import static com.cyvizo.people.Session.runTasks;
import static com.cyvizo.people.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyvizo.people.R;
import com.cyvizo.people.Session;
import com.cyvizo.people.activities.maps.Map;
import com.cyvizo.people.activities.settings.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import peopleserver.PeopleServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
  private PeopleServer server;

  @Before
  public void setUp() {
    server = Session.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private Menu open(String user, String password) {
    // Session.login signs in directly and fills the five extras Menu reads, skipping the Login
    // screen.
    return Robolectric.buildActivity(Menu.class, Session.login(Menu.class, user, password)).setup().get();
  }

  @Test
  public void opensFromLoginWithNicknameAndCreditsAndLocatesMeSpendingACredit() {
    Login login = Robolectric.buildActivity(Login.class).setup().get();
    ((EditText) login.findViewById(R.id.etUsername)).setText("ivan");
    ((EditText) login.findViewById(R.id.etPassword)).setText("Ivan#2024");
    login.findViewById(R.id.btnLogin).performClick();
    runTasks();
    // The intent that Login started is fed to Menu, so the test checks exactly what Login passes
    // on.
    Menu menu = Robolectric.buildActivity(Menu.class, shadowOf(login).getNextStartedActivity()).setup().get();
    assertEquals("Ivan", text(menu, R.id.txtNickname));
    assertEquals(menu.getString(R.string.credits) + ": 10", text(menu, R.id.txtCredits));

    menu.findViewById(R.id.btnMyLocation).performClick();
    // Locating asks a question first; confirm presses its positive button, and runTasks completes
    // the request it starts.
    confirm();
    runTasks();
    Intent map = shadowOf(menu).getNextStartedActivity();
    assertEquals(Map.class.getName(), map.getComponent().getClassName());
    // The position extras are doubles, so they are compared with a tolerance of 0.5.
    assertEquals(324137, map.getDoubleExtra("locX", 0), 0.5);
    assertEquals(5591309, map.getDoubleExtra("locY", 0), 0.5);
    assertEquals(350, map.getIntExtra("rmax", 0));
    assertEquals(360, map.getIntExtra("stopAngle", 0));
    assertEquals("people_male", map.getStringExtra("iconName"));
    assertEquals("Ivan, Kyiv, Khreshchatyk 22", map.getStringExtra("info"));
    // The credits label drops from 10 to 9 after one locate.
    assertEquals(menu.getString(R.string.credits) + ": 9", text(menu, R.id.txtCredits));
    // the next screen gets the lowered credits
    menu.findViewById(R.id.btnMyFriends).performClick();
    // The friends screen must be started with the lowered count, not the value Menu was opened
    // with.
    assertEquals(9, shadowOf(menu).getNextStartedActivity().getIntExtra("credits", 0));
  }

  @Test
  public void locateMeWithoutCreditsOrPositionOpensNoMap() {
    Menu menu = open("petro", "Petro#2024");
    menu.findViewById(R.id.btnMyLocation).performClick();
    confirm();
    runTasks();
    // This account has no credits, so the locate stops with a toast and opens no map.
    assertEquals(menu.getString(R.string.need_more_credits), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(menu).getNextStartedActivity());

    menu = open("maria", "Maria#2024");
    menu.findViewById(R.id.btnMyLocation).performClick();
    confirm();
    runTasks();
    // This account has credits but no known position, so it reports that it cannot locate.
    assertEquals(menu.getString(R.string.unable_to_locate), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(menu).getNextStartedActivity());
  }

  @Test
  public void optionsMenuOpensPreferencesLogsOutAndExits() {
    Menu menu = open("olena", "Olena#2024");
    // RoboMenu lets the test call onCreateOptionsMenu and pick items without a real menu UI.
    RoboMenu options = new RoboMenu(menu);
    menu.onCreateOptionsMenu(options);
    menu.onOptionsItemSelected(options.findItem(R.id.settings));
    Intent prefs = shadowOf(menu).getNextStartedActivity();
    assertEquals(Preferences.class.getName(), prefs.getComponent().getClassName());
    assertEquals("olena", prefs.getStringExtra("username"));

    menu.onOptionsItemSelected(options.findItem(R.id.logOut));
    Intent login = shadowOf(menu).getNextStartedActivity();
    assertEquals(Login.class.getName(), login.getComponent().getClassName());
    // Logout restarts Login with FLAG_ACTIVITY_CLEAR_TOP, which removes the screens above it from
    // the task.
    assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    menu.onOptionsItemSelected(options.findItem(R.id.exit));
    assertTrue(menu.isFinishing());
  }
}
