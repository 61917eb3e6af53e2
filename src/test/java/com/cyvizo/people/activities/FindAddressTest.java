/*
 * Covers address search from FindAddress through the results list to the map. A search with empty
 * fields is refused, a search by city and street opens ListAddresses, and tapping a row opens
 * MapAddress for that address. Each test starts a fresh server and stops it afterwards.
 */
package com.cyvizo.people.activities;

import static com.cyvizo.people.Session.runTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.cyvizo.people.R;
import com.cyvizo.people.Session;
import com.cyvizo.people.activities.lists.ListAddresses;
import com.cyvizo.people.activities.maps.MapAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import peopleserver.PeopleServer;

@RunWith(RobolectricTestRunner.class)
public class FindAddressTest {
  private PeopleServer server;

  @Before
  public void setUp() {
    server = Session.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void findsTheMatchingAddressesAndOpensOneOnTheMap() {
    FindAddress act = Robolectric.buildActivity(FindAddress.class,
        Session.login(FindAddress.class, "ivan", "Ivan#2024")).setup().get();
    // With every field empty, the search shows a toast and starts nothing.
    act.findViewById(R.id.btnSearch).performClick();
    assertEquals(act.getString(R.string.need_more_info), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(act).getNextStartedActivity());

    ((EditText) act.findViewById(R.id.etCity)).setText("Kyiv");
    ((EditText) act.findViewById(R.id.etStreet)).setText("Khreshchatyk");
    act.findViewById(R.id.btnSearch).performClick();
    Intent list = shadowOf(act).getNextStartedActivity();
    assertEquals("Kyiv", list.getStringExtra("city"));
    // An empty house number is passed on as an empty string, not left out.
    assertEquals("", list.getStringExtra("houseNumber"));

    ListAddresses addresses = Robolectric.buildActivity(ListAddresses.class, list).setup().get();
    // The list loads its rows in a background task, so they only appear after runTasks.
    runTasks();
    ListAdapter rows = addresses.getListAdapter();
    assertEquals(3, rows.getCount());
    // getView builds the third row; clicking it must open the map with that row's text as the
    // address and with isCity set to false.
    rows.getView(2, null, addresses.getListView()).performClick();
    Intent map = shadowOf(addresses).getNextStartedActivity();
    assertEquals(MapAddress.class.getName(), map.getComponent().getClassName());
    assertEquals(rows.getItem(2).toString(), map.getStringExtra("address"));
    assertFalse(map.getBooleanExtra("isCity", true));
  }
}
