/*
 * Drives the password-reset screen under Robolectric against a PeopleServer that Session.start
 * brings up before the test and that is stopped after it. The test first checks the empty-username
 * prompt. It then fills in a username and shows that the success toast and the activity finishing
 * appear only after Session.runTasks lets the queued work run.
 */
package com.cyvizo.people.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cyvizo.people.R;
import com.cyvizo.people.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import peopleserver.PeopleServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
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
  public void forgotPasswordResetsAKnownUsername() {
    ForgotPassword act = Robolectric.buildActivity(ForgotPassword.class).setup().get();
    // With the username field still empty, onReset shows the enter-username toast and leaves the
    // activity open.
    act.onReset(null);
    assertEquals(act.getString(R.string.enter_username), ShadowToast.getTextOfLatestToast());
    assertFalse(act.isFinishing());
    ((EditText) act.findViewById(R.id.etUsername)).setText("olena");
    act.onReset(null);
    assertFalse(act.isFinishing()); // the call waits for the background, off the UI thread
    Session.runTasks();
    assertEquals(act.getString(R.string.password_reseted), ShadowToast.getTextOfLatestToast());
    assertTrue(act.isFinishing());
  }
}
