/*
 * Exercises the friends-list screen against a PeopleServer started for each test, with setUp
 * logging in as one user and building the list. Each test clicks a view inside a row, answers the
 * confirmation with Session.confirm, and calls runTasks so that the queued work and its UI-thread
 * follow-up complete. Assertions made before runTasks show that nothing has changed yet. The list
 * content comes from the static ListFriends.friends, so building a fresh activity reloads that
 * shared list, which the later loops inspect.
 */
package com.cyvizo.people.activities.lists;

import static com.cyvizo.people.Session.confirm;
import static com.cyvizo.people.Session.runTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.Session;
import com.cyvizo.people.activities.Login;
import com.cyvizo.people.activities.maps.Map;
import com.cyvizo.people.models.Friend;
import com.cyvizo.people.webservices.WSHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import peopleserver.PeopleServer;

@RunWith(RobolectricTestRunner.class)
public class ListFriendsTest {
  private PeopleServer server;
  private ListFriends list;

  @Before
  public void setUp() {
    server = Session.start();
    // Session.login supplies the intent for the logged-in activity, and the runTasks after it lets
    // the list load before any test reads it.
    list = Robolectric.buildActivity(ListFriends.class, Session.login(ListFriends.class, "ivan", "Ivan#2024"))
        .setup().get();
    runTasks();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** The row of the friend with that alias, as the list shows it. */
  private View row(String alias) {
    for (int i = 0; i < ListFriends.friends.size(); i++) {
      if (ListFriends.friends.get(i).getNickname().equals(alias)) {
        return list.getListAdapter().getView(i, null, list.getListView());
      }
    }
    throw new AssertionError(alias);
  }

  @Test
  public void locatingAFriendSpendsACreditAndOpensTheMap() {
    assertEquals(3, list.getListAdapter().getCount());
    row("Olena").findViewById(R.id.imgLoc).performClick();
    confirm();
    runTasks();
    Intent map = shadowOf(list).getNextStartedActivity();
    assertEquals(Map.class.getName(), map.getComponent().getClassName());
    assertEquals(323474, map.getDoubleExtra("locX", 0), 0.5);
    assertEquals(900, map.getIntExtra("rmax", 0));
    assertEquals("people_female", map.getStringExtra("iconName"));
    assertTrue(map.getStringExtra("info").startsWith("Olena, "));
    // One locate leaves user 1 with 9 credits, while the blocked case below still shows 10, so a
    // refused locate costs nothing.
    assertEquals(9, WSHelper.UserWS.getCredits(1));
  }

  @Test
  public void aFriendWhoBlocksYouIsToldOnTheUiThread() {
    row("Petya").findViewById(R.id.imgLoc).performClick();
    confirm();
    // runBackground runs only the background step; no toast appears until runTasks delivers the
    // result on the UI thread.
    Session.runBackground();
    assertEquals(0, ShadowToast.shownToastCount());
    runTasks();
    assertTrue(ShadowToast.showedToast(list.getString(R.string.friend_blocked)));
    assertNull(shadowOf(list).getNextStartedActivity());
    assertEquals(10, WSHelper.UserWS.getCredits(1));
  }

  @Test
  public void changesAFriendsIconThroughTheGrid() {
    row("Olena").findViewById(R.id.iconLine).performClick();
    Intent toGrid = shadowOf(list).getNextStartedActivityForResult().intent;
    Activity grid = Robolectric.buildActivity(ImagesGrid.class, toGrid).setup().get();
    ((GridView) grid.findViewById(R.id.imageGrid)).performItemClick(null, 0, 0);
    assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
    Intent result = shadowOf(grid).getResultIntent();
    String first = grid.getResources().getStringArray(R.array.icons_name)[0];
    assertEquals(first, result.getStringExtra("img"));
    assertEquals(toGrid.getIntExtra("position", -1), result.getIntExtra("position", -2));

    // Clearing the queue first makes the null peek below show that receiving the result starts
    // nothing until runTasks.
    shadowOf(list).clearNextStartedActivities();
    shadowOf(list).receiveResult(toGrid, Activity.RESULT_OK, result);
    assertNull(shadowOf(list).peekNextStartedActivity()); // the call waits for the background
    runTasks();
    Intent again = shadowOf(list).getNextStartedActivity();
    assertEquals(first, again.getStringExtra("changedIcon"));
    // A new ListFriends built from the relaunch intent reloads the static list, so the loop checks
    // that only Olena carries the chosen icon.
    Robolectric.buildActivity(ListFriends.class, again).setup();
    runTasks();
    for (Friend f : ListFriends.friends) {
      assertEquals(f.getNickname().equals("Olena"), f.getIconName().equals(first));
    }
  }

  @Test
  public void stopsTracking() {
    View olena = row("Olena");
    olena.findViewById(R.id.imgAct).performClick();
    confirm();
    assertEquals(View.VISIBLE, olena.findViewById(R.id.imgAct).getVisibility()); // off the UI thread
    runTasks();
    assertEquals(View.INVISIBLE, olena.findViewById(R.id.imgAct).getVisibility());
    // Relaunching with the same intent reloads the list; afterwards only Mama still tracks, and
    // the non-empty check keeps the loop from passing on an empty list.
    Robolectric.buildActivity(ListFriends.class, list.getIntent()).setup();
    runTasks();
    for (Friend f : ListFriends.friends) {
      assertEquals(f.getNickname().equals("Mama"), f.isTrackingActive());
    }
    assertFalse(ListFriends.friends.isEmpty());
  }

  @Test
  public void aTokenTheServerRejectsLogsTheUserOut() {
    // With a token the server does not accept, the reload ends on the Login screen with the
    // boolean extra token set to true.
    PeopleApp.setToken("unknown-token");
    ListFriends again = Robolectric.buildActivity(ListFriends.class, list.getIntent()).setup().get();
    runTasks();
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(Login.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("token", false));
  }
}
