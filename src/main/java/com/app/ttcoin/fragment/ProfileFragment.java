/*
 * Shows the name, email and phone stored in Prefs under name, email and phone, and places a banner
 * and an interstitial each time the view is created. onCreateView inflates the binding first,
 * because the ad helpers and the text fields all write into it. It then fills the fields and sets
 * up the back key so that pressing it puts the dashboard into R.id.container.
 */
package com.app.ttcoin.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.ttcoin.AppUtils;
import com.app.ttcoin.Prefs;
import com.app.ttcoin.R;
import com.app.ttcoin.config.AdConfig;
import com.app.ttcoin.databinding.ProfileBinding;
import com.startapp.sdk.adsbase.StartAppAd;

public class ProfileFragment extends Fragment {

  private StartAppAd startAppAd;
  ProfileBinding binding;

  // Back key returns to the dashboard
  private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
    // Only the back key's ACTION_DOWN causes the replace, so one press makes one transaction. True
    // marks that event as handled, and every other event returns false so it passes on.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      DashboardFragment dashboard = new DashboardFragment();
      getParentFragmentManager().beginTransaction().replace(R.id.container, dashboard).commit();
      return true;
    }
    return false;
  }
  /**
   * Shows at most one banner in bannerContainer. The first enabled network in the order AdMob,
   * Facebook, StartApp is used, and with no flag on the container is left empty.
   */
  private void loadBannerAd(){
    if(AdConfig.adMobBannerEnabled){
      AppUtils.showAdMobBanner(getActivity(), binding.bannerContainer);

    }else if(AdConfig.fbBannerEnabled){

      AppUtils.showFbBanner(getActivity(), binding.bannerContainer);
    }else if(AdConfig.startAppBannerEnabled){
      AppUtils.showStartAppBanner(getActivity(), binding.bannerContainer);

    }
  }
  /**
   * Shows at most one interstitial, using the same order as the banner. It runs from onCreateView,
   * so each time the profile view is built an interstitial is tried.
   */
  private void loadFallbackAd(){
    if(AdConfig.adMobInterstitialEnabled){
      AppUtils.showAdMobInterstitial(getActivity());

    }else if(AdConfig.fbInterstitialEnabled){

      AppUtils.showFbInterstitial(getActivity());
    }else if(AdConfig.startAppInterstitialEnabled){
      AppUtils.showStartAppInterstitial(getActivity());

    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }
  @Override
  public void onResume() {
    super.onResume();
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // The binding has to exist before loadBannerAd runs, since that method writes into
    // binding.bannerContainer.
    binding=ProfileBinding.inflate(getLayoutInflater());
    startAppAd = new StartAppAd(getActivity());
    loadBannerAd();
    loadFallbackAd();
    binding.email.setText(Prefs.getString("email", getActivity()));
    binding.name.setText(Prefs.getString("name", getActivity()));
    binding.phone.setText(Prefs.getString("phone", getActivity()));
    // The root must be focusable and focused, or the key listener set below never receives the
    // back press.
    binding.getRoot().setFocusableInTouchMode(true);
    binding.getRoot().requestFocus();
    binding.getRoot().setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    return binding.getRoot();
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
  }


}
