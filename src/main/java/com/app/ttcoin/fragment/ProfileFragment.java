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

/**
 * Profile screen: shows the stored email, name and phone, with a banner and an interstitial.
 */
public class ProfileFragment extends Fragment {

  private StartAppAd startAppAd;
  ProfileBinding binding;

  // Back key returns to the dashboard
  private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      DashboardFragment profileFragment = new DashboardFragment();
      y().l().p(R.id.container, profileFragment).h();
      return true;
    }
    return false;
  }
  private void loadBannerAd(){
    if(AdConfig.adMobBannerEnabled){
      AppUtils.showAdMobBanner(i(), binding.bannerContainer);

    }else if(AdConfig.fbBannerEnabled){

      AppUtils.showFbBanner(i(), binding.bannerContainer);
    }else if(AdConfig.startAppBannerEnabled){
      AppUtils.showStartAppBanner(i(), binding.bannerContainer);

    }
  }
  private void loadFallbackAd(){
    if(AdConfig.adMobInterstitialEnabled){
      AppUtils.showAdMobInterstitial(i());

    }else if(AdConfig.fbInterstitialEnabled){

      AppUtils.showFbInterstitial(i());
    }else if(AdConfig.startAppInterstitialEnabled){
      AppUtils.showStartAppInterstitial(i());

    }
  }

  @Override
  public void E0()
  {
    super.E0();
  }
  @Override
  public void J0() {
    super.J0();
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding=ProfileBinding.inflate(A());
    startAppAd = new StartAppAd(i());
    loadBannerAd();
    // An interstitial is requested every time the view is created, so on each visit to this
    // screen.
    loadFallbackAd();
    binding.email.setText(Prefs.getString("email", i()));
    binding.name.setText(Prefs.getString("name", i()));
    binding.phone.setText(Prefs.getString("phone", i()));
    // The root must be focusable in touch mode and hold focus, or the key listener never receives
    // the back key.
    binding.getRoot().setFocusableInTouchMode(true);
    binding.getRoot().requestFocus();
    binding.getRoot().setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    return binding.getRoot();
  }
  @Override
  public void t0() {
    super.t0();
  }


}
