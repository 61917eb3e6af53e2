package com.cyvizo.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyvizo.people.models.Friend;
import com.cyvizo.people.webservices.WSHelper;

import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import peopleserver.PeopleServer;

/** Test helper of the screens' tests: the People stand-in, a signed-in user and the AsyncTasks run on demand. */
public final class Session {
  /**
   * Shared by all tests in the JVM; start() replaces it, so each start begins with an empty queue.
   */
  private static PausedExecutorService background;

  /** Starts the stand-in (fresh data) and routes AsyncTasks to a background thread run by {@link #runTasks}. */
  public static PeopleServer start() {
    // A paused executor holds AsyncTask work until runAll, so each test decides when the server is
    // called.
    background = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(background);
    return PeopleServer.start();
  }

  /** Signs in as Login does and returns an intent for cls with the five extras. */
  public static Intent login(Class<?> cls, String username, String password) {
    // Calls the web service directly instead of driving Login's screen; the server must already be
    // started.
    Context ctx = RuntimeEnvironment.getApplication();
    Friend user = WSHelper.UserWS.login(username, password,
        ctx.getResources().getIntArray(R.array.icons_id), ctx.getResources().getStringArray(R.array.icons_name));
    // Token time is set to now, so the session counts as fresh from this call on.
    PeopleApp.setTokenTime(Calendar.getInstance());
    PeopleApp.setTokenValid();
    // credits comes from a second server call made after login.
    return new Intent(ctx, cls).putExtra("nickname", user.getNickname()).putExtra("id", user.getIdFriend())
        .putExtra("img", user.getIconName()).putExtra("username", username)
        .putExtra("credits", WSHelper.UserWS.getCredits(user.getIdFriend()));
  }

  /** Runs the queued background work on its own thread, leaving what it posts to the main looper. */
  public static void runBackground() {
    background.runAll();
  }

  /** Runs the queued background work off the main thread, then the main looper. */
  public static void runTasks() {
    // Idle first so main-thread work that queues tasks runs; loop because results posted back may
    // queue more.
    shadowOf(Looper.getMainLooper()).idle();
    while (background.runAll() > 0) {
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Presses the positive button of the latest dialog (a question, a picker). */
  public static void confirm() {
    // The latest dialog must be an AlertDialog; any other kind throws ClassCastException here.
    Dialog d = ShadowDialog.getLatestDialog();
    ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // Idle so the click's handlers and anything they post run before returning.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Types into the latest dialog's text field and presses its positive button. */
  public static void answer(String value) {
    android.view.View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    find((android.view.ViewGroup) v).setText(value);
    confirm();
  }

  /**
   * Depth-first; returns the first EditText found, or null when there is none.
   */
  private static android.widget.EditText find(android.view.ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      android.view.View child = group.getChildAt(i);
      if (child instanceof android.widget.EditText) {
        return (android.widget.EditText) child;
      }
      if (child instanceof android.view.ViewGroup) {
        android.widget.EditText e = find((android.view.ViewGroup) child);
        if (e != null) {
          return e;
        }
      }
    }
    return null;
  }

  public static String text(Activity act, int id) {
    // The id must name a TextView on the activity's current layout.
    return ((android.widget.TextView) act.findViewById(id)).getText().toString();
  }

  private Session() {
  }
}
