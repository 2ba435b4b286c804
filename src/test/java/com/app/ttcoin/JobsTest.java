package com.app.ttcoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

/** One test a job, through MainActivity and the screens as the app joins them. */
public class JobsTest extends AppTestBase {

  @Test
  public void dashboardShowsNameBannerAndSixTiles() {
    launch();
    assertEquals("Asha Verma", ((TextView) view(R.id.userName)).getText().toString());
    ExpandableGridView grid = view(R.id.offerGrid);
    assertEquals(6, grid.getChildCount());
    assertEquals("Install Apps", ((TextView) grid.getChildAt(4).findViewById(R.id.title)).getText().toString());
    assertTrue(((android.view.ViewGroup) view(R.id.bannerContainer)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
  }

  @Test
  public void dailyCheckInCreditsAfterTheRewardedAd() {
    launch();
    tapTile(1);
    await(() -> alert().startsWith("You earned 10 points"));
  }
}
