/*
 * Runs each user job end to end through MainActivity against the local server: launching, tapping
 * tiles, rows and menu items, then checking views, dialogs, toasts and started intents. Each test
 * starts from the base class's fresh server and sample user.
 */
package com.app.ttcoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ttcoin.config.AdConfig;
import com.app.ttcoin.fragment.AppsFragment;
import com.app.ttcoin.fragment.VideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job, through MainActivity and the screens as the app joins them. */
public class JobsTest extends AppTestBase {

  static String text(TextView view) {
    return view.getText().toString();
  }

  static int rows(ViewGroup recyclerView) {
    return recyclerView.getChildCount();
  }

  @Test
  public void dashboardShowsNameBannerAndSixTiles() {
    launch();
    // The name comes from the stored sample user, so this checks the path from preferences to the
    // header.
    assertEquals("Asha Verma", text(view(R.id.userName)));
    ViewGroup grid = view(R.id.offerGrid);
    assertEquals(6, grid.getChildCount());
    assertEquals("Install Apps", text(grid.getChildAt(4).findViewById(R.id.title)));
    // AdMob's view fills the first banner slot, because every banner switch starts on and AdMob is
    // tried first.
    assertTrue(((ViewGroup) view(R.id.bannerContainer)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
  }

  @Test
  public void dailyCheckInCreditsAfterTheRewardedAd() {
    launch();
    tapTile(1);
    // The credit alert appears only after the rewarded ad and the server's reply, hence await
    // rather than an immediate check.
    await(() -> shown("You earned 10 points for checking in today!"));
  }

  @Test
  public void tilesOpenTheirScreensAfterAnInterstitial() {
    launch();
    // Tiles paired by index with the activity each should start: 2 withdraw, 3 spin, 5 web link.
    int[] tiles = {2, 3, 5};
    String[] activities = {"WithdrawActivity", "SpinActivity", "WeburlActivity"};
    for (int n = 0; n < 3; n++) {
      // Clearing the shown dialogs makes each check see only this tap's interstitial.
      ShadowDialog.reset();
      tapTile(tiles[n]);
      assertTrue(shown("AdMob interstitial"));
      assertEquals("com.app.ttcoin." + activities[n],
          shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    // Tiles 0 and 4 swap the screen in place instead of starting an activity. Back must bring the
    // dashboard back first, since tapTile looks inside the current screen.
    tapTile(0);
    assertTrue(screen() instanceof VideoFragment);
    pressBack();
    tapTile(4);
    assertTrue(screen() instanceof AppsFragment);
  }

  @Test
  public void videosListFromTheServer() {
    launch();
    tapTile(0);
    // Three rows is the length of the server's video list.
    await(() -> rows(view(R.id.recyclerView)) == 3);
    assertEquals("Saving tips in two minutes", text(((ViewGroup) view(R.id.recyclerView)).getChildAt(0).findViewById(R.id.title)));
    // Exactly one child, so only one network's banner is added to this screen.
    assertEquals(1, ((ViewGroup) view(R.id.bannerContainer)).getChildCount());
  }

  @Test
  public void appDialogDownloadAndRewardOnceInstalled() {
    launch();
    tapTile(4);
    await(() -> rows(view(R.id.recyclerView)) == 2);
    tapRow(0);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Notes Plus", text(dialog.findViewById(R.id.appname)));
    // Download must open the store page for the app's package. After the package is installed,
    // pausing and resuming the activity leads to the 50-point credit.
    dialog.findViewById(R.id.download).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals("https://play.google.com/store/apps/details?id=com.example.notesplus", store.getDataString());
    install("com.example.notesplus");
    controller.pause().resume();
    await(() -> shown("You earned 50 points for installing Notes Plus!"));
  }

  @Test
  public void rewardsListFromTheServer() {
    launch();
    tapTile(1);
    // Waiting for the credit first makes sure the history holds the one check-in entry the list
    // then shows.
    await(() -> shown("You earned"));
    shadowOf(activity).clickMenuItem(MainActivity.REWARDS);
    await(() -> rows(view(R.id.recyclerView)) == 1);
    assertEquals("Daily check-in", text(((ViewGroup) view(R.id.recyclerView)).getChildAt(0).findViewById(R.id.title)));
  }

  @Test
  public void referralCopiesAndSharesTheCode() {
    launch();
    shadowOf(activity).clickMenuItem(MainActivity.REFERRAL);
    settle();
    assertEquals("ASHA2026", text(view(R.id.referralCode)));
    // Copy must place the code on the clipboard and toast a confirmation. Share must wrap a text
    // intent in a chooser whose body has the code and the app's store link.
    view(R.id.copyButton).performClick();
    ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
    assertEquals("ASHA2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Code coppied to clipboard!", ShadowToast.getTextOfLatestToast());
    view(R.id.shareButton).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    String body = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(body.contains("ASHA2026") && body.contains("details?id=com.app.ttcoin"));
  }

  @Test
  public void profileShowsTheStoredFieldsWithAds() {
    launch();
    shadowOf(activity).clickMenuItem(MainActivity.PROFILE);
    settle();
    assertEquals("asha@example.com", text(view(R.id.email)));
    assertEquals("Asha Verma", text(view(R.id.name)));
    assertEquals("+1 555 0100", text(view(R.id.phone)));
    // Opening the profile also shows an interstitial.
    assertTrue(shown("AdMob interstitial"));
  }

  @Test
  public void bannersFollowTheSwitches() {
    // With AdMob's banner off, the dashboard and profile both fall to Facebook, the next network
    // in order.
    AdConfig.adMobBannerEnabled = false;
    launch();
    assertTrue(((ViewGroup) view(R.id.bannerContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);
    shadowOf(activity).clickMenuItem(MainActivity.PROFILE);
    settle();
    assertTrue(((ViewGroup) view(R.id.bannerContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);
  }
}
