/*
 * Reads one value from the default shared preferences. An unset key gives an empty string, never
 * null, so callers need no null check.
 */
package com.app.ttcoin;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's stored values (user id, token, name, email, phone, referral code), kept where sign-in
 * stores them: the default shared preferences.
 */
public class Prefs {

  /** The stored string, or an empty one when unset. */
  public static String getString(String key, Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
  }
}
