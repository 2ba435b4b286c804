/*
 * Covers the rules and failure paths the jobs depend on. These are refused tokens, non-success
 * replies, no network, an app already installed, repeat check-ins, ad networks that are off or not
 * loaded, and back navigation. The tests change the stored token or the AdConfig switches mid-run
 * and check toasts, alerts and empty views.
 */
package com.app.ttcoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.app.ttcoin.config.AdConfig;
import com.app.ttcoin.fragment.DashboardFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppTestBase {

  static void setToken(String token) {
    // apply changes the in-memory value at once, so the next server call already sends the new
    // token.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("token", token).apply();
  }

  boolean emptyViewShows() {
    return view(R.id.emptyView).getVisibility() == View.VISIBLE;
  }

  @Test
  public void aRefusedCallShowsTheEmptyViewOrTryAgain() throws Exception {
    // A token the server refuses: the check-in must toast Try Again Later.
    setToken("wrong");
    launch();
    tapTile(1);
    await(() -> "Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
    // Putting the real token back and succeeding shows that the refusal came from the token alone.
    setToken(server.user().getString("token"));
    tapTile(1);
    await(() -> shown("You earned 10 points"));
    setToken("wrong");
    // With the token wrong again, the video, apps and rewards lists must each end on their empty
    // view.
    tapTile(0);
    await(this::emptyViewShows);
    pressBack();
    tapTile(4);
    await(this::emptyViewShows);
    shadowOf(activity).clickMenuItem(MainActivity.REWARDS);
    await(this::emptyViewShows);
  }

  @Test
  public void aNonSuccessReplyShowsTheEmptyView() {
    launch();
    shadowOf(activity).clickMenuItem(MainActivity.REWARDS);
    // With no check-in made yet, the rewards call is not a success, so the list stays empty and
    // the empty view shows.
    await(this::emptyViewShows);
    assertEquals(0, ((android.view.ViewGroup) view(R.id.recyclerView)).getChildCount());
  }

  @Test
  public void noNetworkGivesTheNoInternetToast() {
    ConnectivityManager connectivity = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes isNetworkAvailable false. A tile and a menu screen must then
    // both toast instead of calling the server.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    launch();
    tapTile(0);
    assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    shadowOf(activity).clickMenuItem(MainActivity.REWARDS);
    settle();
    assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aTapOnAnInstalledAppSaysSo() {
    launch();
    // Installed before the list loads, so the second row's package is present when it is tapped.
    install("com.example.fitsteps");
    tapTile(4);
    await(() -> ((android.view.ViewGroup) view(R.id.recyclerView)).getChildCount() == 2);
    tapRow(1);
    assertEquals("This App is already installed in this device!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aSecondDailyCheckInIsRefused() {
    launch();
    tapTile(1);
    await(() -> shown("You earned 10 points"));
    tapTile(1);
    // The second check-in in the same day is refused with an alert.
    await(() -> shown("You have already checked in today."));
  }

  @Test
  public void withNoRewardedNetworkTheCheckInFallsBackToAnInterstitial() {
    // With every rewarded network off, the check-in must show an interstitial and still credit
    // points.
    AdConfig.adMobRewardedEnabled = false;
    AdConfig.facebookRewardedEnabled = false;
    AdConfig.startAppRewardedEnabled = false;
    launch();
    tapTile(1);
    assertTrue(shown("AdMob interstitial"));
    await(() -> shown("You earned 10 points"));
  }

  /** Copies on the referral screen before its rewarded ads have loaded. */
  void copyBeforeTheAdsLoad() {
    ShadowDialog.reset();
    shadowOf(activity).clickMenuItem(MainActivity.REFERRAL);
    // Runs the menu's pending replace now, so the copy button exists and is tapped before any ad
    // has had looper time to load.
    activity.getSupportFragmentManager().executePendingTransactions();
    view(R.id.copyButton).performClick();
    assertTrue(shown("AdMob interstitial"));
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // No loader may stay showing: an ad that is not ready is skipped rather than waited on.
      assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }
  }

  @Test
  public void aRewardedNetworkThatIsOffOrNotReadyFallsThrough() {
    // Only AdMob's rewarded ad is on, and it must serve the check-in. Copying before it loads must
    // then fall through to the interstitial, and again when only Facebook's is on.
    AdConfig.facebookRewardedEnabled = false;
    AdConfig.startAppRewardedEnabled = false;
    launch();
    tapTile(1);
    await(() -> shown("You earned 10 points"));
    tapTile(1);
    await(() -> shown("You have already checked in today."));
    copyBeforeTheAdsLoad();
    AdConfig.adMobRewardedEnabled = false;
    AdConfig.facebookRewardedEnabled = true;
    copyBeforeTheAdsLoad();
  }

  @Test
  public void theBackKeyReturnsToTheDashboard() {
    launch();
    tapTile(0);
    pressBack();
    assertTrue(screen() instanceof DashboardFragment);
    tapTile(4);
    pressBack();
    assertTrue(screen() instanceof DashboardFragment);
    // Back on the referral and profile screens must also bring the dashboard back.
    for (int item : new int[] {MainActivity.REFERRAL, MainActivity.PROFILE}) {
      shadowOf(activity).clickMenuItem(item);
      settle();
      pressBack();
      assertTrue(screen() instanceof DashboardFragment);
    }
  }
}
