/*
 * Hosts one screen at a time in R.id.container. The dashboard is placed on first creation, and the
 * rewards, referral or profile screen is placed when its options-menu item is picked. Every switch
 * goes through show.
 */
package com.app.ttcoin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.ttcoin.fragment.DashboardFragment;
import com.app.ttcoin.fragment.ProfileFragment;
import com.app.ttcoin.fragment.ReferralFragment;
import com.app.ttcoin.fragment.RewardsFragment;

/** Hosts the screens in R.id.container: the dashboard at start, the others from the options menu. */
public class MainActivity extends FragmentActivity {
  /**
   * Menu item ids. onCreateOptionsMenu and onOptionsItemSelected must agree on them, and the tests
   * click items by these values.
   */
  static final int REWARDS = 1;
  static final int REFERRAL = 2;
  static final int PROFILE = 3;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Skipped on recreation, when the fragment manager restores the screen that was showing, so no
    // second dashboard is added on top of it.
    if (savedInstanceState == null) {
      show(new DashboardFragment());
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(Menu.NONE, REWARDS, Menu.NONE, "Rewards");
    menu.add(Menu.NONE, REFERRAL, Menu.NONE, "Referral");
    menu.add(Menu.NONE, PROFILE, Menu.NONE, "Profile");
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case REWARDS:
        show(new RewardsFragment());
        return true;
      case REFERRAL:
        show(new ReferralFragment());
        return true;
      case PROFILE:
        show(new ProfileFragment());
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void show(Fragment fragment) {
    // Replaces without addToBackStack, so the previous screen is dropped rather than kept.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
  }
}
