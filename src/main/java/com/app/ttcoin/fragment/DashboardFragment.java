/*
 * Home screen: shows the user's name, a banner and a grid of offer tiles whose link keys route to
 * other screens, and grants the daily check-in reward. Tapping the daily_checkin tile calls
 * showRewardAd. For AdMob the claim is posted from onRewarded, and for Facebook from video
 * completion; with StartApp or the interstitial fallback, claimDailyReward is called directly.
 * adPending gates a tap against a claim: showRewardAd clears it on most paths, and both claim
 * callbacks set it back.
 */
package com.app.ttcoin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.ttcoin.config.AdConfig;
import com.app.ttcoin.AdHelper;
import com.app.ttcoin.AppUtils;
import com.app.ttcoin.MenuData;
import com.app.ttcoin.Prefs;
import com.app.ttcoin.R;
import com.app.ttcoin.databinding.DashboardFragmentBinding;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {
    DashboardFragmentBinding binding;
    AdHelper loader;
    private RewardedVideoAd facebookRewardedAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;
    private StartAppAd startAppAd;

    /**
     * Starts true so the first check-in tap can show an ad. Both claim callbacks set it back to
     * true so that later taps work again.
     */
    boolean adPending = true;

    /**
     * Loads an AdMob rewarded video whose onRewarded posts the daily claim, so on this path the
     * claim follows the SDK's reward event rather than the tap.
     */
    private void loadAdMobRewarded(){
        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        adMobRewardedAd.loadAd(AdConfig.adMobRewardedId, new AdRequest.Builder().build());
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                claimDailyReward();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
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
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }




        });
    }

    /**
     * Posts to api/v1/cr_daily/ plus the user id with the stored token, and shows the server's
     * data text in an alert. Both callbacks hide the loader and re-arm adPending whether or not
     * the claim succeeded.
     */
    private void claimDailyReward(){
        loader.showLoader();
        new c.d.a.g.d.b_2(getActivity()).m("application/json")
                .c("Authorization",
                        Prefs.getString("token", getActivity()))
                .r(AppUtils.decode("DprmiHt7aFI+2qs37qEAKg3yO5GhY+17")+
                        "api/v1/cr_daily/"+
                        Prefs.getString("user_id", getActivity()))
                .h(String.class, new c.d.a.g.a_2<String>() {
                    @Override
                    public void a(int status, String body, Map<String, String> headers,
                                          boolean replied, long millis, String url) {
                        loader.hideLoader();
                        adPending = true;

                        AppUtils.showMessage(DashboardFragment.this.getActivity(),"Try Again Later");
                    }

                    @Override

                    public void d(int status, String body,
                                          Map<String, String> headers, boolean replied, long millis,
                                          String url) {
                        loader.hideLoader();
                        adPending = true;

                        try {
                            // A body without a data string is only logged; adPending has already
                            // been re-armed above.
                            JSONObject jsonObj = new JSONObject(body);
                            String data = jsonObj.getString("data");
                            AppUtils.showAlert(DashboardFragment.this.getActivity(),data,"show","close");

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates and requests the Facebook rewarded video. Its completion callback posts the daily
     * claim, and an error triggers another request.
     */
    private void loadFacebookRewarded(){
        facebookRewardedAd = new RewardedVideoAd(getActivity(),AdConfig.facebookRewardedId);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                facebookRewardedAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d("TAG", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression - the event will fire when the
                // video starts playing
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                // You can use this event to initialize your reward
                claimDailyReward();
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
                Log.d("TAG", "Rewarded video ad closed!");
            }
        };

        // Request an ad
        facebookRewardedAd.loadAd(
                facebookRewardedAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Replaces whatever sits in R.id.container without adding a back stack entry. AppsFragment's
     * back key handler uses the same container to come back here.
     */
    private void navigateTo(Fragment fragment){
        FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        fm.replace(R.id.container, fragment);
        fm.commit();
    }

    /**
     * Shows at most one banner, from the first enabled network in the order AdMob, Facebook,
     * StartApp.
     */
    private void showBannerAd() {

        if (AdConfig.adMobBannerEnabled){
            AppUtils.showAdMobBanner(getActivity(), binding.bannerContainer);}
        else if (AdConfig.fbBannerEnabled){
            AppUtils.showFbBanner(getActivity(), binding.bannerContainer);}
        else if (AdConfig.startAppBannerEnabled){
            AppUtils.showStartAppBanner(getActivity(), binding.bannerContainer);}

    }


    /**
     * Shows at most one interstitial, from the first enabled network in the same order. With none
     * enabled this does nothing.
     */
    private void showInterstitialAd(){

        if (AdConfig.adMobInterstitialEnabled){
            AppUtils.showAdMobInterstitial(getActivity());}
        else if(AdConfig.fbInterstitialEnabled){
            AppUtils.showFbInterstitial(getActivity());}
        else if(AdConfig.startAppInterstitialEnabled){
            AppUtils.showStartAppInterstitial(getActivity());}

    }

    /**
     * Tries the rewarded networks in the order AdMob, Facebook, StartApp and takes the first one
     * that is enabled and ready. AdMob and Facebook claim through their callbacks, so the claim
     * waits for the video. StartApp and the interstitial fallback call claimDailyReward at once.
     * Example: with only StartApp enabled and not ready, the user gets an interstitial and an
     * immediate claim.
     */
    private void showRewardAd() {

            if (adPending) {
                if (AdConfig.adMobRewardedEnabled) {
                    // Each ad object is read only under the AdConfig flag that made onCreateView
                    // load it.
                    if (adMobRewardedAd.isLoaded()) {

                        adPending = false;
                        // No claim is made here; onRewarded, registered at load time, posts it.
                        adMobRewardedAd.show();
                    } else if (AdConfig.facebookRewardedEnabled) {
                        if (facebookRewardedAd.isAdLoaded()) {

                            adPending = false;
                            // The claim comes later from onRewardedVideoCompleted in the Facebook
                            // listener.
                            facebookRewardedAd.show();
                        } else if (AdConfig.startAppRewardedEnabled) {
                            if (startAppAd.isReady()) {

                                adPending = false;
                                claimDailyReward();
                                startAppAd.showAd();
                            } else {
                                claimDailyReward();
                                showInterstitialAd();
                            }
                        } else {
                            adPending = false;
                            claimDailyReward();
                            showInterstitialAd();
                        }
                    } else if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                        adPending = false;
                        claimDailyReward();
                        startAppAd.showAd();
                    } else {
                        adPending = false;
                        claimDailyReward();
                        showInterstitialAd();
                    }
                } else if (AdConfig.facebookRewardedEnabled) {
                    if (facebookRewardedAd.isAdLoaded()) {

                        adPending = false;
                        facebookRewardedAd.show();
                    } else if (AdConfig.startAppRewardedEnabled) {
                        if (startAppAd.isReady()) {
                            startAppAd.showAd();
                            claimDailyReward();
                        } else {
                            adPending = false;
                            claimDailyReward();
                            showInterstitialAd();
                        }
                    } else {
                        adPending = false;
                        claimDailyReward();
                        showInterstitialAd();
                    }
                } else if (AdConfig.startAppRewardedEnabled) {
                    if (startAppAd.isReady()) {

                        adPending = false;
                        claimDailyReward();
                        startAppAd.showAd();
                    } else {
                        adPending = false;
                        claimDailyReward();
                        showInterstitialAd();
                    }
                } else {
                    adPending = false;
                    claimDailyReward();
                    showInterstitialAd();
                }
            }
    }

    /**
     * Requests a StartApp rewarded video so that showRewardAd can test isReady. Its listeners do
     * nothing, so no claim comes from StartApp callbacks.
     */
    private void loadStartAppRewarded(){
        startAppAd = new StartAppAd(getActivity());
        startAppAd.setVideoListener(() -> {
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the rewarded ads up front so they can be ready when a check-in tile is tapped. Each ad
     * field stays null if its network is disabled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DashboardFragmentBinding.inflate(getLayoutInflater());
        loader = new AdHelper(getActivity());

        binding.userName.setText(Prefs.getString("name", getActivity()));

        if (AdConfig.adMobRewardedEnabled)
            loadAdMobRewarded();
        if (AdConfig.facebookRewardedEnabled)
            loadFacebookRewarded();
        if (AdConfig.startAppRewardedEnabled)
            loadStartAppRewarded();

        showBannerAd();

        binding.offerGrid.setExpanded(true);
        // getView indexes all three MenuData arrays by the same position. The count comes from
        // titles, so backgrounds and links must be at least as long.
        OfferAdapter adapter = new OfferAdapter(getActivity(), MenuData.titles, MenuData.backgrounds, MenuData.links);
        binding.offerGrid.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (facebookRewardedAd != null) facebookRewardedAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Inner class, so tile clicks can call the fragment's ad, navigation and activity-start
     * methods.
     */
    class OfferAdapter extends ArrayAdapter<String> {
        Context context;
        String[] titles;
        int[] backgrounds;
        String[] links;

        public OfferAdapter(Context c, String[] titles, int[] backgrounds, String[] links) {
            super(c, R.layout.item_offer, titles);
            this.context = c;
            this.titles = titles;
            this.backgrounds = backgrounds;
            this.links = links;
        }

        /**
         * name is the tile's link key, not its title, and unknown keys do nothing. daily_checkin
         * is the only key that does not show an interstitial first.
         */
        private void onOfferClicked(String name, View view){
            switch (name){
                case "video":
                    showInterstitialAd();
                    // The new fragment replaces this one in the container; the activity-starting
                    // keys instead leave this fragment underneath.
                    navigateTo(new VideoFragment());
                    break;
                case "daily_checkin":
                    showRewardAd();
                    break;
                case "reward":
                    showInterstitialAd();
                    startActivity(new Intent(getActivity(), com.app.ttcoin.WithdrawActivity.class));
                    break;
                case "spin":
                    showInterstitialAd();
                    startActivity(new Intent(getActivity(), com.app.ttcoin.SpinActivity.class));
                    break;
                case "app":
                    showInterstitialAd();
                    navigateTo(new AppsFragment());
                    break;
                case "visit":
                    showInterstitialAd();
                    startActivity(new Intent(getActivity(), com.app.ttcoin.WeburlActivity.class));
                    break;
                default:break;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call rather than reusing convertView, so the
            // background, title and listener always belong to this position alone.
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.item_offer, parent, false);
            TextView title = view.findViewById(R.id.title);
            RelativeLayout layout = view.findViewById(R.id.layout);
            int backgroundRes = backgrounds[position];
            layout.setBackgroundResource(backgroundRes);
            title.setText(titles[position]);
            String link = links[position];
            // The listener captures this position's link key, which onOfferClicked then routes.
            view.setOnClickListener(v -> onOfferClicked(link, v));
            return view;
        }
    }

}
