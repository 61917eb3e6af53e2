/*
 * Exercises the Login screen: input is validated before any request, a language choice is saved to
 * preferences and reloads the screen, and sign-in against the People server opens Menu with the
 * user's extras. The first two tests run without a server because nothing in them reaches the
 * network. The third test also checks that a saved login prefills the next Login and that a forced
 * logout clears the session token.
 */
package com.cyvizo.people.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.Session;
import com.cyvizo.people.settings.AppPreferences;
import com.cyvizo.people.settings.ChangeLocale;
import com.cyvizo.people.settings.MyDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peopleserver.PeopleServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  @Test
  public void emptyFieldIsRefusedAndNothingSent() {
    Login login = Robolectric.buildActivity(Login.class).setup().get();
    assertTrue(login.getApplication() instanceof PeopleApp);
    // Username is checked before password, so an empty form reports the username toast first.
    login.findViewById(R.id.btnLogin).performClick();
    assertEquals(login.getString(R.string.enter_username), ShadowToast.getTextOfLatestToast());
    ((EditText) login.findViewById(R.id.etUsername)).setText("ivan");
    login.findViewById(R.id.btnLogin).performClick();
    assertEquals(login.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
    // No progress dialog: no request was started, and no screen opened.
    assertNull(ShadowDialog.getLatestDialog());
    // getNextStartedActivity returns null when no activity was started, which shows the refused
    // login opened nothing.
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void languageChoiceIsSavedAndReloadsTheScreen() {
    Login login = Robolectric.buildActivity(Login.class).setup().get();
    // The default language, Ukrainian, is applied before the layout and preselected.
    assertEquals("uk", ChangeLocale.getLocale(login.getBaseContext()));
    Spinner languages = (Spinner) login.findViewById(R.id.spLanguages);
    // Position 0 of the language spinner holds the default language.
    assertEquals(0, languages.getSelectedItemPosition());
    assertEquals("Ім'я користувача", ((TextView) login.findViewById(R.id.lblUsername)).getText().toString());
    assertFalse(login.isFinishing());

    // Selecting the third entry saves its code, and Login then finishes and restarts itself to
    // apply the new locale.
    languages.setSelection(2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("en", AppPreferences.getLanguage(login));
    assertEquals("en", ChangeLocale.getLocale(login.getBaseContext()));
    assertTrue(login.isFinishing());
    Intent reload = shadowOf(login).getNextStartedActivity();
    assertEquals(Login.class.getName(), reload.getComponent().getClassName());
    // The relaunched screen must preselect the saved language and show its labels in that
    // language.
    Login reloaded = Robolectric.buildActivity(Login.class, reload).setup().get();
    assertEquals(2, ((Spinner) reloaded.findViewById(R.id.spLanguages)).getSelectedItemPosition());
    assertEquals("Username", ((TextView) reloaded.findViewById(R.id.lblUsername)).getText().toString());
  }

  @Test
  public void rightPasswordOpensMenuWithTheUserWrongOneFails() {
    PeopleServer server = Session.start();
    try {
      Login login = Robolectric.buildActivity(Login.class).setup().get();
      ((EditText) login.findViewById(R.id.etUsername)).setText("ivan");
      ((EditText) login.findViewById(R.id.etPassword)).setText("Ivan#2025");
      login.findViewById(R.id.btnLogin).performClick();
      // Sign-in runs as an AsyncTask; runTasks completes it and delivers its result to the main
      // thread before the toast is checked.
      Session.runTasks();
      assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
      assertNull(shadowOf(login).getNextStartedActivity());

      ((EditText) login.findViewById(R.id.etPassword)).setText("Ivan#2024");
      ((CheckBox) login.findViewById(R.id.cBSaveLogin)).setChecked(true);
      // With the save box checked, a successful sign-in also stores the credentials that the next
      // Login reads back.
      login.findViewById(R.id.btnLogin).performClick();
      Session.runTasks();
      Intent menu = shadowOf(login).getNextStartedActivity();
      assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
      assertEquals("Ivan", menu.getStringExtra("nickname"));
      assertEquals(1, menu.getIntExtra("id", 0));
      assertEquals("people_male", menu.getStringExtra("img"));
      assertEquals("ivan", menu.getStringExtra("username"));
      // The credits extra carries the balance the server reports for this account.
      assertEquals(10, menu.getIntExtra("credits", 0));
      assertNotNull(menu.getStringExtra("token"));
      assertEquals(PeopleApp.getToken(), menu.getStringExtra("token"));
      // The token time is set at sign-in, so it has not yet expired.
      assertFalse(MyDateTime.tokenExpired(PeopleApp.getTokenTime()));

      // The saved login fills the next Login; a forced logout drops the token.
      Login next = Robolectric.buildActivity(Login.class, new Intent().putExtra("token", true)).setup().get();
      assertEquals("ivan", ((EditText) next.findViewById(R.id.etUsername)).getText().toString());
      assertEquals("Ivan#2024", ((EditText) next.findViewById(R.id.etPassword)).getText().toString());
      assertTrue(((CheckBox) next.findViewById(R.id.cBSaveLogin)).isChecked());
      assertNull(PeopleApp.getToken());
    } finally {
      // Stopping the server in finally keeps a failed assertion from leaving it running for later
      // tests.
      server.stop();
    }
  }
}
