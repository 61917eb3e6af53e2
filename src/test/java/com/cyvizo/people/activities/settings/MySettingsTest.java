/*
 * Drives the settings screen against a locally started server while logged in as a seeded user. It
 * checks each change through the toast it shows and through a fresh login that reads the stored
 * values back. Each click opens a prompt, and each answer call supplies the next entry in order.
 */
package com.cyvizo.people.activities.settings;

import static com.cyvizo.people.Session.answer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.cyvizo.people.R;
import com.cyvizo.people.Session;
import com.cyvizo.people.activities.lists.ImagesGrid;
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
public class MySettingsTest {
  private PeopleServer server;
  private MySettings settings;

  @Before
  public void setUp() {
    // A server is started for each test and stopped in tearDown.
    server = Session.start();
    // Session.login returns the intent that the settings activity is built from.
    settings = Robolectric.buildActivity(MySettings.class, Session.login(MySettings.class, "ivan", "Ivan#2024"))
        .setup().get();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Logs in directly through the web service with the app's icon ids and names, to read back what
   * the server stored.
   */
  private Friend login(String username, String password) {
    return WSHelper.UserWS.login(username, password, settings.getResources().getIntArray(R.array.icons_id),
        settings.getResources().getStringArray(R.array.icons_name));
  }

  /**
   * Builds the expected success toast: the success text, a space, then the name of the changed
   * field.
   */
  private String changed(int what) {
    return settings.getString(R.string.successful_changing) + " " + settings.getString(what);
  }

  @Test
  public void changesAliasAndUsernameRefusingABadUsername() {
    settings.onClickAlias(null);
    answer("Vanya");
    assertEquals(changed(R.string.alias), ShadowToast.getTextOfLatestToast());
    settings.onClickUsername(null);
    answer("9ivanfranko");
    // A username starting with a digit is refused with the error toast.
    assertEquals(settings.getString(R.string.error_login_change), ShadowToast.getTextOfLatestToast());
    settings.onClickUsername(null);
    answer("ivan.franko");
    assertEquals(changed(R.string.username), ShadowToast.getTextOfLatestToast());
    assertEquals("ivan.franko", Session.text(settings, R.id.txtNickname));
    // Logging in under the new username with the unchanged password returns the alias set earlier,
    // so both changes reached the server.
    assertEquals("Vanya", login("ivan.franko", "Ivan#2024").getNickname());
  }

  @Test
  public void changesPasswordRefusingAWeakOneAndChangesIcon() {
    settings.onClickPassword(null);
    // The old password is asked for first. A weak new password ends the flow with an error after
    // two answers, while a strong one needs a third answer that repeats it.
    answer("Ivan#2024");
    answer("weakpassword");
    assertEquals(settings.getString(R.string.error_passw_change), ShadowToast.getTextOfLatestToast());
    settings.onClickPassword(null);
    answer("Ivan#2024");
    answer("Strong#2025");
    answer("Strong#2025");
    assertEquals(changed(R.string.password), ShadowToast.getTextOfLatestToast());

    settings.onClickIcon(null);
    Intent toGrid = shadowOf(settings).getNextStartedActivityForResult().intent;
    // The icon grid is started for a result, with position -2.
    assertEquals(-2, toGrid.getIntExtra("position", 0));
    Activity grid = Robolectric.buildActivity(ImagesGrid.class, toGrid).setup().get();
    ((GridView) grid.findViewById(R.id.imageGrid)).performItemClick(null, 1, 1);
    shadowOf(settings).receiveResult(toGrid, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    String second = settings.getResources().getStringArray(R.array.icons_name)[1];
    // Settings then starts another activity with the chosen icon name as img, and the server login
    // shows the same icon, which also confirms the password change.
    assertEquals(second, shadowOf(settings).getNextStartedActivity().getStringExtra("img"));
    assertEquals(second, login("ivan", "Strong#2025").getIconName());
  }
}
