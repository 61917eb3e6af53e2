/*
 * Checks the MyHistory search. Both dates must be chosen through date and time pickers before a
 * search starts, the chosen range is passed to ListHistory in ISO form, and a history row opens
 * MapAddress for its address. The pick helper clicks a date button, sets and confirms the date
 * picker, then sets and confirms the time picker that follows.
 */
package com.cyvizo.people.activities;

import static com.cyvizo.people.Session.confirm;
import static com.cyvizo.people.Session.runTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.ListAdapter;

import com.cyvizo.people.R;
import com.cyvizo.people.Session;
import com.cyvizo.people.activities.lists.ListHistory;
import com.cyvizo.people.activities.maps.MapAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peopleserver.PeopleServer;

@RunWith(RobolectricTestRunner.class)
public class MyHistoryTest {
  private PeopleServer server;

  @Before
  public void setUp() {
    server = Session.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Minutes are always set to zero, and the helper expects that confirming the date picker leaves
   * a time picker as the latest dialog.
   */
  private static void pick(MyHistory act, int button, int year, int month, int day, int hour) {
    act.findViewById(button).performClick();
    ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
    confirm();
    ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, 0);
    confirm();
  }

  @Test
  public void listsTheLocatesBetweenTwoDatesAndOpensOneOnTheMap() {
    MyHistory act = Robolectric.buildActivity(MyHistory.class,
        Session.login(MyHistory.class, "ivan", "Ivan#2024")).setup().get();
    act.findViewById(R.id.btnSearch).performClick();
    assertEquals(act.getString(R.string.enter_date_from), ShadowToast.getTextOfLatestToast());
    // The month argument is zero-based as in DatePickerDialog, so 10 is shown as month 11 in the
    // field.
    pick(act, R.id.btnFromData, 2026, 10, 30, 0);
    assertEquals("2026-11-30 00:00", Session.text(act, R.id.txtFromDate));
    act.findViewById(R.id.btnSearch).performClick();
    assertEquals(act.getString(R.string.enter_date_to), ShadowToast.getTextOfLatestToast());
    // Each refused search shows a toast, and no list has been started yet.
    assertNull(shadowOf(act).getNextStartedActivity());

    pick(act, R.id.btnToData, 2026, 11, 3, 12);
    act.findViewById(R.id.btnSearch).performClick();
    Intent list = shadowOf(act).getNextStartedActivity();
    // The list receives the range as a date-time string with seconds and a T separator, unlike the
    // form shown on screen.
    assertEquals("2026-11-30T00:00:00", list.getStringExtra("dateFrom"));
    assertEquals("2026-12-03T12:00:00", list.getStringExtra("dateTo"));

    ListHistory history = Robolectric.buildActivity(ListHistory.class, list).setup().get();
    // ListHistory fetches its rows in the background, so they appear only after runTasks.
    runTasks();
    ListAdapter rows = history.getListAdapter();
    assertEquals(2, rows.getCount());
    rows.getView(0, null, history.getListView()).performClick();
    Intent map = shadowOf(history).getNextStartedActivity();
    assertEquals(MapAddress.class.getName(), map.getComponent().getClassName());
    assertTrue(map.getStringExtra("address").contains("Kyiv"));
    assertTrue(map.getDoubleExtra("locX", 0) > 300000);
  }
}
