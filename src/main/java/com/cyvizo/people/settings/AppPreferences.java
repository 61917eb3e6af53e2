/*
 * Reads and writes the app language, saved login credentials and the remember-login flag in the
 * context's default shared preferences. Each getter opens those preferences fresh and falls back
 * to a default when the key is absent. Each setter writes through commit, so the value is on disk
 * before it returns.
 */
package com.cyvizo.people.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
	public static String getLanguage(Context ctx) {
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		// ChangeLocale.change reads the same key with the same "uk" default, so both agree on the
		// language when none was chosen.
		return sPref.getString("language_list", "uk");
	}

	private static void editKey(String key, String value, Context ctx) {
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sPref.edit();
		editor.putString(key, value);
		// commit writes synchronously, and its success flag is not passed back to callers.
		editor.commit();
	}

	public static void setLanguage(String language, Context ctx) {
		editKey("language_list", language, ctx);
	}

	public static String getUsername(Context ctx) {
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sPref.getString("username_key", "");
	}

	public static String getPassword(Context ctx) {
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sPref.getString("password_key", "");
	}

	public static boolean isChecked(Context ctx) {
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sPref.getBoolean("save_login_key", false);
	}

	public static void setUsername(String username, Context ctx) {
		editKey("username_key", username, ctx);
	}

	public static void setPassword(String password, Context ctx) {
		editKey("password_key", password, ctx);
	}

	/**
	 * The parameter is a boxed Boolean, so passing null fails when putBoolean unboxes it.
	 */
	public static void setLoginSaved(Boolean isChecked, Context ctx) {
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sPref.edit();
		editor.putBoolean("save_login_key", isChecked);
		editor.commit();
	}
}
