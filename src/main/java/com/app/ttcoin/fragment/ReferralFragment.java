/*
 * Displays the referral code stored in Prefs under referid and lets the user copy it to the
 * clipboard or share it through a chooser. onCreateView preloads a rewarded ad from each network
 * whose flag is on. showRewardAd then picks the first ready one when the code is copied, while
 * sharing shows an interstitial. The isAd flag limits the rewarded attempt to the first copy for
 * each fragment instance. The ad fields are created only when their flags are on, so showRewardAd
 * checks the same flags before it touches them.
 */
package com.app.ttcoin.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.ttcoin.AdHelper;
import com.app.ttcoin.AppUtils;
import com.app.ttcoin.Prefs;
import com.app.ttcoin.R;
import com.app.ttcoin.config.AdConfig;
import com.app.ttcoin.databinding.ReferralBinding;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class ReferralFragment extends Fragment {


  ReferralBinding binding;
  private  RewardedVideoAd fbRewardedAd;
  AdHelper adHelper;
  /**
   * Starts true and is set false by every branch of showRewardAd, whether a rewarded ad or the
   * interstitial ended up shown.
   */
  private boolean isAd=true;

  private StartAppAd startAppAd;
  /**
   * This type is fully qualified because the simple name RewardedVideoAd is already imported from
   * the Facebook SDK.
   */
  private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;

  /**
   * Gets the AdMob rewarded instance for the activity and starts a load with
   * AdConfig.adMobRewardedId. Every listener callback is empty, so showRewardAd can only tell
   * readiness through isLoaded.
   */
  private void loadAdMobRewarded(){
    adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
    adMobRewardedAd.loadAd(AdConfig.adMobRewardedId,
            new AdRequest.Builder().build());
    adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {

      }

      @Override
      public void onRewardedVideoAdOpened() {

      }

      @Override
      public void onRewardedVideoStarted() {

      }

      @Override
      public void onRewardedVideoAdClosed() {

      }

      @Override
      public void onRewarded(RewardItem rewardItem) {

      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int errorCode) {

      }

      @Override
      public void onRewardedVideoAdLeftApplication() {

      }

      @Override
      public void onRewardedVideoCompleted() {

    }
    });



  }
  /**
   * Creates the Facebook rewarded ad and loads it. The only listener callback with any action is
   * onError, which starts another load, so a failed load is retried.
   */
  private void loadFbRewarded(){

    fbRewardedAd = new RewardedVideoAd(getActivity(), AdConfig.facebookRewardedId);
    RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
      @Override
      public void onError(Ad ad, AdError error) {
        fbRewardedAd.loadAd();
      }
      @Override
      public void onAdLoaded(Ad ad) {

      }
      @Override
      public void onAdClicked(Ad ad) {

      }
      @Override
      public void onLoggingImpression(Ad ad) {

      }
      @Override
      public void onRewardedVideoCompleted() {

      }
      @Override
      public void onRewardedVideoClosed() {

      }
    };
   fbRewardedAd .loadAd(
            fbRewardedAd .buildLoadAdConfig()
                    .withAdListener(rewardedVideoAdListener)
                    .build());

  }
  /**
   * Creates startAppAd and loads a rewarded video into it. Its listeners are empty, so
   * showRewardAd relies on isReady to decide whether to show it.
   */
  private void loadStartAppRewarded(){
    startAppAd=new StartAppAd(getActivity());
    startAppAd.setVideoListener(new VideoListener() {
      @Override
      public void onVideoCompleted() {
      }
    });
    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
      @Override
      public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
      }

      @Override
      public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

      }
    });


  }


  // Back key returns to the dashboard
  private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      DashboardFragment dashboard = new DashboardFragment();
      getParentFragmentManager().beginTransaction().replace(R.id.container, dashboard).commit();
      return true;
    }
    return false;
  }
  private void copyReferralCode(View view){
    // The rewarded attempt comes first, but the copy and the toast below still happen on every
    // click, whether or not an ad appeared.
    showRewardAd();
    // getActivity() must be non-null here, which holds while the fragment is attached and its
    // buttons can be clicked.
    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    //creating a new variable for our primary clip.
    ClipData clip = ClipData.newPlainText("link", binding.referralCode.getText().toString());
    //setting clipboard
    clipboard.setPrimaryClip(clip);
    //showing a toast message when the link is copied
    Toast.makeText(getActivity(), "Code coppied to clipboard!", Toast.LENGTH_SHORT).show();
  }
  private void shareReferral(View view){
    // An interstitial is tried on every share click, before the chooser opens.
    loadFallbackAd();
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    String shareSubject = getString(R.string.app_name);


    // The text contains the code read back from the TextView, plus a store address built from this
    // app's package name.
    String shareBody = android.text.Html.fromHtml("") +
        " Download " +
            "Reward App" +
        " and earn daliy pocket money. " +
        "Hurry! Use my referral code " + binding.referralCode.getText().toString() + " on signup." +
        "\n\nDownload link: https://play.google.com/store/apps/details?id="+getActivity().getPackageName();

    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    sharingIntent.setType("text/plain");
    // The chooser titled Share lets the user pick the target app for the plain-text intent.
    startActivity(Intent.createChooser(sharingIntent, "Share"));

  }
  /**
   * Shows at most one banner, taking the first enabled network in the order AdMob, Facebook,
   * StartApp.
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
   * Shows at most one interstitial in the same network order. It is used by shareReferral and as
   * the last resort in showRewardAd.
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
  // Shows the first loaded rewarded ad once, falling back to an interstitial
  private void showRewardAd(){

    // Once any branch below has cleared isAd, later copies return here, so only the first copy
    // tries a rewarded ad.
    if (!isAd) return;

    // Networks are tried in the order AdMob, Facebook, StartApp, each only if its flag is on. If
    // no network that is on has its ad ready, an interstitial is shown instead.
    adHelper.showLoader();
    // Worked case: AdMob on but not loaded, Facebook off, and StartApp on and ready leads to the
    // else-if at the end of this branch, which shows StartApp. If StartApp is not ready, the
    // interstitial is shown instead.
    if(AdConfig.adMobRewardedEnabled){
      // In every branch the loader is hidden before the rewarded ad or the interstitial is shown.
      if (adMobRewardedAd.isLoaded()){
        isAd=false;
        adHelper.hideLoader();
        adMobRewardedAd.show();
      }else {
        if(AdConfig.facebookRewardedEnabled){
          if (fbRewardedAd.isAdLoaded()) {
            isAd=false;
            adHelper.hideLoader();
            fbRewardedAd.show();
          }else {
            if(AdConfig.startAppRewardedEnabled){
              if (startAppAd.isReady()){
                isAd=false;

                adHelper.hideLoader();
                startAppAd.showAd();

              }else {
                adHelper.hideLoader();

                isAd=false;
                loadFallbackAd();
              }

            }else {
              adHelper.hideLoader();
              isAd=false;
              loadFallbackAd();
            }

          }
        }else if(AdConfig.startAppRewardedEnabled && startAppAd.isReady()){
          isAd=false;
          adHelper.hideLoader();
          startAppAd.showAd();
        }else {
          adHelper.hideLoader();
          isAd=false;
          loadFallbackAd();
        }
      }
    }else {
      // With AdMob off, the same order of Facebook and then StartApp is repeated, ending with the
      // interstitial.
      if(AdConfig.facebookRewardedEnabled){
        if (fbRewardedAd.isAdLoaded()) {
          isAd=false;
          adHelper.hideLoader();

          fbRewardedAd.show();
        }else {
          if(AdConfig.startAppRewardedEnabled){
            if (startAppAd.isReady()){
              isAd=false;
              adHelper.hideLoader();
              startAppAd.showAd();

            }else {
              adHelper.hideLoader();

              isAd=false;
              loadFallbackAd();
            }

          }else {
            adHelper.hideLoader();
            isAd=false;
            loadFallbackAd();
          }
        }
      }else {
        if(AdConfig.startAppRewardedEnabled){
          if (startAppAd.isReady()){
            isAd=false;
            adHelper.hideLoader();
            startAppAd.showAd();

          }else {
            adHelper.hideLoader();

            isAd=false;
            loadFallbackAd();
          }

        }else {
          adHelper.hideLoader();

          isAd=false;
          loadFallbackAd();
        }
      }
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
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = ReferralBinding.inflate(getLayoutInflater());
    // adHelper is created here because showRewardAd calls showLoader and hideLoader on it.
    adHelper=new AdHelper(getActivity());
    // Each rewarded ad is loaded only when its flag is on. This matches the flag checks in
    // showRewardAd that keep these fields from being used while null.
    if(AdConfig.adMobRewardedEnabled){
      loadAdMobRewarded();
    }
    if(AdConfig.facebookRewardedEnabled){
      loadFbRewarded();
    }
    if(AdConfig.startAppRewardedEnabled){
      loadStartAppRewarded();
    }


    binding.getRoot().setFocusableInTouchMode(true);
    binding.getRoot().requestFocus();
    binding.getRoot().setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    loadBannerAd();
    // Both copy and share read the code back from this TextView, not from Prefs.
    binding.referralCode.setText(Prefs.getString("referid", getContext()));
    binding.copyButton.setOnClickListener(view -> copyReferralCode(view));
    binding.shareButton.setOnClickListener(view -> shareReferral(view));
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // The null check covers the case where the Facebook flag was off and loadFbRewarded never
    // created the ad.
    if (fbRewardedAd != null) fbRewardedAd.destroy();
    super.onDestroy();
  }
  @Override
  public void onDestroyView(){
    super.onDestroyView();

  }

}
