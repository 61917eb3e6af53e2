package com.cyvizo.people.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyvizo.people.R;
import com.cyvizo.people.settings.AppPreferences;
import com.cyvizo.people.settings.ChangeLocale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  @Test
  public void emptyFieldIsRefusedAndNothingSent() {
    Login login = Robolectric.buildActivity(Login.class).setup().get();
    login.findViewById(R.id.btnLogin).performClick();
    assertEquals(login.getString(R.string.enter_username), ShadowToast.getTextOfLatestToast());
    ((EditText) login.findViewById(R.id.etUsername)).setText("ivan");
    login.findViewById(R.id.btnLogin).performClick();
    assertEquals(login.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
    // No progress dialog: no request was started, and no screen opened.
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void languageChoiceIsSavedAndReloadsTheScreen() {
    Login login = Robolectric.buildActivity(Login.class).setup().get();
    // The default language, Ukrainian, is applied before the layout and preselected.
    assertEquals("uk", ChangeLocale.getLocale(login.getBaseContext()));
    Spinner languages = (Spinner) login.findViewById(R.id.spLanguages);
    assertEquals(0, languages.getSelectedItemPosition());
    assertFalse(login.isFinishing());

    languages.setSelection(2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("en", AppPreferences.getLanguage(login));
    assertEquals("en", ChangeLocale.getLocale(login.getBaseContext()));
    assertTrue(login.isFinishing());
    Intent reload = shadowOf(login).getNextStartedActivity();
    assertEquals(Login.class.getName(), reload.getComponent().getClassName());
    Login reloaded = Robolectric.buildActivity(Login.class, reload).setup().get();
    assertEquals(2, ((Spinner) reloaded.findViewById(R.id.spLanguages)).getSelectedItemPosition());
  }
}
