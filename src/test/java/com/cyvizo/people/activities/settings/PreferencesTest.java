/*
 * Changes the app language on the preferences screen, presses back, and checks that the reopened
 * menu carries the extras and is shown in the new language.
 */
package com.cyvizo.people.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvizo.people.R;
import com.cyvizo.people.activities.Menu;
import com.cyvizo.people.settings.AppPreferences;
import com.cyvizo.people.settings.ChangeLocale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
  @Test
  public void changedLanguageIsUsedByTheMenuBackKeyReopens() {
    Intent start = new Intent().putExtra("nickname", "Olena").putExtra("id", 2).putExtra("img", "people_female")
        .putExtra("username", "olena").putExtra("credits", 3);
    Preferences prefs = Robolectric.buildActivity(Preferences.class, start).setup().get();
    String[] values = prefs.getResources().getStringArray(R.array.languages_values);
    // Picks whichever of the first two values is not the current language, so the setting always
    // changes; if values[0] is current, values[1] is used.
    String other = values[0].equals(AppPreferences.getLanguage(prefs)) ? values[1] : values[0];
    ((ListPreference) prefs.findPreference("language_list")).setValue(other);
    // Setting the ListPreference value stores it where AppPreferences reads it.
    assertEquals(other, AppPreferences.getLanguage(prefs));

    // Back starts the menu, passing on the user extras such as credits 3.
    prefs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Intent back = shadowOf(prefs).getNextStartedActivity();
    assertEquals(Menu.class.getName(), back.getComponent().getClassName());
    assertEquals(3, back.getIntExtra("credits", 0));
    Menu menu = Robolectric.buildActivity(Menu.class, back).setup().get();
    // The Locale round trip turns the stored value into a language code for the comparison; the
    // button must then show the Russian label, so the other language here is Russian.
    assertEquals(new java.util.Locale(other).getLanguage(), ChangeLocale.getLocale(menu));
    assertEquals("Моё местоположение", ((TextView) menu.findViewById(R.id.btnMyLocation)).getText().toString());
  }
}
