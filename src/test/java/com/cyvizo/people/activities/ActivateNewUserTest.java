/*
 * Drives the ActivateNewUser screen against the People server. An activation code reveals the
 * credential fields, a weak password is refused locally, and a valid password activates the
 * account and finishes the screen.
 */
package com.cyvizo.people.activities;

import static com.cyvizo.people.Session.runTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cyvizo.people.R;
import com.cyvizo.people.Session;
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
public class ActivateNewUserTest {
  private PeopleServer server;

  @Before
  public void setUp() {
    server = Session.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private static void type(ActivateNewUser act, int id, String value) {
    ((EditText) act.findViewById(id)).setText(value);
  }

  @Test
  public void activatesACodeRefusingAWeakPassword() {
    ActivateNewUser act = Robolectric.buildActivity(ActivateNewUser.class).setup().get();
    type(act, R.id.etACode, "A1B2C3D4");
    // The first activation sends only the code; runTasks completes the request, after which the
    // username field must be visible.
    act.onActivate(null);
    runTasks();
    assertEquals(View.VISIBLE, act.findViewById(R.id.etUsername).getVisibility());

    type(act, R.id.etUsername, "taras.new");
    type(act, R.id.etPassword, "password1");
    act.onActivate(null);
    // No runTasks here: the weak password is refused before any request, so the toast appears
    // synchronously.
    assertEquals(act.getString(R.string.error_passw_change), ShadowToast.getTextOfLatestToast());
    type(act, R.id.etPassword, "Password1");
    act.onActivate(null);
    runTasks();
    assertEquals(act.getString(R.string.user_activated), ShadowToast.getTextOfLatestToast());
    assertTrue(act.isFinishing());
    // Signs in as the new account and checks on the server that it starts with five credits.
    assertEquals(5, WSHelper.UserWS.getCredits(Session.login(Menu.class, "taras.new", "Password1")
        .getIntExtra("id", 0)));
  }
}
