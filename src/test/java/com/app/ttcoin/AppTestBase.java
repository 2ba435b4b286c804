package com.app.ttcoin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Server;

/**
 * Does the host's part: starts the server stand-in on a free loopback port, points the app at it,
 * stores the sample user as sign-in would, and launches MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  Server server;
  ActivityController<MainActivity> controller;
  MainActivity activity;

  @Before
  public void startServerAndSignIn() throws Exception {
    server = new Server(Paths.get("stubs/server"));
    System.setProperty(AppUtils.SERVER_URL, server.start());
    JSONObject user = server.user();
    SharedPreferences.Editor prefs =
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
      String key = keys.next();
      prefs.putString(key, user.getString(key));
    }
    prefs.apply();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  MainActivity launch() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    settle();
    return activity;
  }

  /** Lets the main looper run for a while, server calls included. */
  void settle() {
    for (int n = 0; n < 10; n++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      sleep();
    }
  }

  /** Runs the main looper until the condition holds, or fails after five seconds. */
  void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      sleep();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  Fragment screen() {
    return activity.getFragmentManager().findFragmentById(R.id.container);
  }

  <T extends View> T view(int id) {
    return screen().getView().findViewById(id);
  }

  /** The message of the newest alert, or "" when none is showing. */
  static String alert() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
  }

  void tapTile(int position) {
    ViewGroup grid = view(R.id.offerGrid);
    grid.getChildAt(position).performClick();
    settle();
  }

  private static void sleep() {
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }
}
