/*
 * Prepares each test the way sign-in and hosting would. It starts the server from the stubs/server
 * folder, points AppUtils at it through the system property, and copies the sample user into
 * preferences before anything launches. Tests then call launch, drive the UI with tapTile, tapRow,
 * pressBack and install, and wait with settle or await.
 */
package com.app.ttcoin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.app.ttcoin.config.AdConfig;

import server.Server;

/**
 * Does the host's part: starts the server stand-in on a free loopback port, points the app at it,
 * stores the sample user as sign-in would, and launches MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  /**
   * The server is set before each test; controller and activity are set only by launch, so helpers
   * that touch the UI need launch first.
   */
  Server server;
  ActivityController<MainActivity> controller;
  MainActivity activity;

  @Before
  public void startServerAndSignIn() throws Exception {
    server = new Server(Paths.get("stubs/server"));
    // start returns the base address. Setting it before any activity exists is what makes every
    // app call reach this server.
    System.setProperty(AppUtils.SERVER_URL, server.start());
    JSONObject user = server.user();
    SharedPreferences.Editor prefs =
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    // Copies every field of the user, token included, under its own key, where Prefs.getString
    // later reads it.
    for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
      String key = keys.next();
      prefs.putString(key, user.getString(key));
    }
    // apply updates the in-memory preferences at once, so the activity launched next already sees
    // them.
    prefs.apply();
  }

  @After
  public void stopServerAndResetAds() {
    server.stop();
    // Restores the static switches that tests turn off; otherwise they would carry into later
    // tests in the same process.
    AdConfig.adMobBannerEnabled = AdConfig.adMobRewardedEnabled = true;
    AdConfig.facebookRewardedEnabled = AdConfig.startAppRewardedEnabled = true;
  }

  MainActivity launch() {
    // setup drives create, start and resume, so the dashboard is in place before settle runs.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    settle();
    return activity;
  }

  /** Lets the main looper run for a while, server calls included. */
  void settle() {
    // Ten rounds, each 20 ms of looper time plus 20 ms of real sleep, about 400 ms in all. This
    // gives background replies time to arrive and their callbacks time to run.
    for (int n = 0; n < 10; n++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      sleep();
    }
  }

  /** Runs the main looper until the condition holds, or fails after five seconds. */
  void await(BooleanSupplier condition) {
    // The clock is checked before each round, and the condition only after one. A condition never
    // met fails with timed out after about five seconds.
    long end = System.currentTimeMillis() + 5000;
    do {
      assertTrue("timed out", System.currentTimeMillis() < end);
      sleep();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    } while (!condition.getAsBoolean());
  }

  Fragment screen() {
    // The fragment now in R.id.container; view searches only inside it, so helpers never find
    // views of a replaced screen.
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  <T extends View> T view(int id) {
    return screen().getView().findViewById(id);
  }

  /** Whether an alert whose message starts with the given text has been shown. */
  static boolean shown(String message) {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // Matches by prefix, so shown("You earned") accepts any credit message. Non-alert dialogs
      // such as the loader are skipped.
      if (dialog instanceof AlertDialog
          && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith(message)) return true;
    }
    return false;
  }

  void tapTile(int position) {
    ViewGroup grid = view(R.id.offerGrid);
    // Positions follow MenuData's order: 0 is videos, 1 the check-in, 4 app installs.
    grid.getChildAt(position).performClick();
    settle();
  }

  void tapRow(int position) {
    View row = ((ViewGroup) view(R.id.recyclerView)).getChildAt(position);
    // A down and an up at a point 5 px inside the row, sent through the list so its touch listener
    // sees them. The up follows at once, so the long-press timer never fires and it counts as a
    // tap.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, row.getTop() + 5, 0));
    }
    settle();
  }

  void install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    // Gives the shadow package manager a package known by name, so the app finds it installed.
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    shadowOf(activity.getPackageManager()).installPackage(info);
  }

  void pressBack() {
    // Only a down event is sent, so the screen's back handling must act on key down.
    screen().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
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
