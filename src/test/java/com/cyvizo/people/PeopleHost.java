/*
 * Starts the People server, resolves the app's launcher activity through the package manager,
 * builds that activity through its lifecycle, and prints its title and a text outline of its view
 * tree. The server is stopped in a finally block, so a failure while launching still releases it.
 * The print helper walks the views depth first and renders each kind of control in its own
 * bracketed format.
 */
package com.cyvizo.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import peopleserver.PeopleServer;

/**
 * The program's start (README): Robolectric hosts the app, the People SOAP stand-in serves it, and the
 * launcher activity (Login) runs; what its screen shows is printed. Not a test: run it with
 * mvn -B -q test -Dtest=PeopleHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleHost {

  @Test
  public void run() throws Exception {
    PeopleServer server = PeopleServer.start();
    try {
      Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      // Takes the first activity that matches the MAIN/LAUNCHER intent within this package; if the
      // manifest declares none, get(0) throws and the finally block still stops the server.
      ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
      @SuppressWarnings("unchecked")
      Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
      // setup() runs create, start, post-create, resume and visible, so the screen is fully laid
      // out before anything is printed.
      Activity activity = Robolectric.buildActivity(start, launch).setup().get();
      // Drains the main-looper messages posted during startup, so views filled asynchronously show
      // their content.
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("People server stand-in: " + System.getProperty("people.soap.url"));
      System.out.println("Screen " + start.getSimpleName() + " - " + activity.getTitle());
      print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    } finally {
      server.stop();
    }
  }

  /** One line per visible control, in screen order. */
  private static void print(View v, String indent) {
    // A hidden or gone view is skipped together with its whole subtree.
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
    String kind = v.getClass().getSimpleName();
    // The order of the checks matters: CheckBox and EditText are TextView subclasses, so they must
    // be tested before TextView or they would print as plain text.
    if (v instanceof Spinner) {
      Spinner s = (Spinner) v;
      StringBuilder items = new StringBuilder();
      for (int i = 0; i < s.getCount(); i++) {
        items.append(i == 0 ? "" : ", ").append(s.getItemAtPosition(i));
      }
      System.out.println(indent + "[Spinner" + id + "] " + s.getSelectedItem() + "  (choices: " + items + ")");
    } else if (v instanceof CheckBox) {
      System.out.println(indent + "[" + (((CheckBox) v).isChecked() ? "x" : " ") + "] " + ((CheckBox) v).getText() + id);
    } else if (v instanceof EditText) {
      System.out.println(indent + "[" + kind + id + "] \"" + ((EditText) v).getText() + "\"");
    } else if (v instanceof TextView) {
      System.out.println(indent + "[" + kind + id + "] " + ((TextView) v).getText());
    } else if (v instanceof ImageView) {
      System.out.println(indent + "[" + kind + id + "]");
    } else if (v instanceof ViewGroup) {
      // Only containers that matched none of the earlier kinds are descended into, and children
      // print at the same indent, so the output is flat.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        print(((ViewGroup) v).getChildAt(i), indent);
      }
    }
  }
}
