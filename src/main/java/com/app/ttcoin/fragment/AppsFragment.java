/*
 * Lists promoted apps fetched from the server and rewards the user once one of them is installed.
 * onCreateView builds the list, the shared detail dialog, the banner and a rewarded ad for each
 * enabled network. onResume refetches the list. When an install started from the dialog has since
 * landed on the device, onResume also shows a rewarded or interstitial ad and posts the claim. The
 * pending fields carry that install across the trip to the store: openInstallLink sets them,
 * onResume reads them, and only a claim reply that parses clears them. The back key swaps this
 * fragment for DashboardFragment.
 */
package com.app.ttcoin.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ttcoin.AdHelper;
import com.app.ttcoin.AppUtils;
import com.app.ttcoin.Prefs;
import com.app.ttcoin.R;
import com.app.ttcoin.adapter.AppsAdapter;
import com.app.ttcoin.config.AdConfig;
import com.app.ttcoin.databinding.AppsFragmentBinding;
import com.app.ttcoin.model.AppItem;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFragment extends Fragment{
    AppsFragmentBinding binding;
    ArrayList<AppItem> apps;
    AppsAdapter adapter;
    AdHelper loader;
    Dialog dialog;
    private RewardedVideoAd facebookRewardedAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;
    private StartAppAd startAppAd;

    /**
     * Package the user was sent to install. An empty value means nothing is awaited, which
     * onResume checks after trimming.
     */
    String pendingPackage = "";
    /**
     * Server id of that app, taken from AppItem.getId, which claimAppReward appends to the claim
     * URL once the install is seen.
     */
    String pendingCode = "";
    /**
     * Set by openInstallLink and cleared only when a claim reply parses. After a failed claim, the
     * next resume tries again as long as the package is still installed.
     */
    Boolean pendingInstall = false;
    Boolean adsEnabled = true;
    Boolean rewardEnabled = true;
    /**
     * Gate for showRewardAd. onResume sets it just before the call and every branch of
     * showRewardAd resets it, so one pass shows at most one ad.
     */
    Boolean adPending = false;
    private boolean active = true;
    private final String screenName = "Home";


    /**
     * Fetches an AdMob rewarded video into adMobRewardedAd so that showRewardAd can test isLoaded
     * later. Every listener callback here is empty, and the claim in onResume does not depend on
     * any of them.
     */
    private void loadAdMobRewarded(){
        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        adMobRewardedAd.loadAd(AdConfig.adMobRewardedId, new AdRequest.Builder().build());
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
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
    }


    /**
     * Creates the Facebook rewarded video used by showRewardAd and requests it with a listener
     * whose only action is to request again after an error.
     */
    private void loadFacebookRewarded(){
        facebookRewardedAd = new RewardedVideoAd(getActivity(),AdConfig.facebookRewardedId);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Asks for a new ad after each error so that showRewardAd can still find one
                // loaded later.
                facebookRewardedAd.loadAd();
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

        // Request an ad
        facebookRewardedAd.loadAd(
                facebookRewardedAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Fetches the app list for the stored user id. apps is cleared and refilled rather than
     * replaced, so it stays the same object that was handed to the adapter in onCreateView.
     */
    private void loadApps(){
        String userId = Prefs.getString("user_id", getActivity());
        // The spinner stays up until one of the callbacks below hides it.
        binding.progressBar.setVisibility(View.VISIBLE);

        // The Authorization header carries the stored token. The URL is the decoded base followed
        // by api/v1/apps/ and the user id.
        new c.d.a.g.d.b_2(getActivity()).m("application/json").c("Authorization",
                Prefs.getString("token", getActivity()))
                .r(AppUtils.decode("DprmiHt7aFI+2qs37qEAKg3yO5GhY+17")+
                        "api/v1/apps/"+userId)
                .h(String.class, new c.d.a.g.a_2<String>() {
                    @Override
                    public void a(int status, String body, Map<String, String> headers,
                                          boolean replied, long millis, String url) {

                        // Callback a leaves the current rows in place and only swaps the spinner
                        // for the empty view.
                        binding.progressBar.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void d(int status, String body,
                                          Map<String, String> headers, boolean replied, long millis,
                                          String url) {

                        // The hide and refresh below sit inside this check, so a null body leaves
                        // the spinner shown and the list unchanged.
                        if (body != null) {
                            try {
                                JSONObject jsonObj = new JSONObject(body);
                                // The reply must be an object holding a data array. If either is
                                // missing, the catch below shows the empty view, and the old rows
                                // survive because clear has not run yet.
                                JSONArray data = jsonObj.getJSONArray("data");
                                System.out.println("app data" + data);
                                apps.clear();
                                binding.emptyView.setVisibility(View.GONE);
                                for (int j = 0; j < data.length(); j++) {
                                    // Each element is parsed on its own, so an entry that throws
                                    // JSONException is skipped while the rest still load. For
                                    // example, three entries with the second malformed yield two
                                    // rows.
                                    try{
                                    JSONObject object= data.getJSONObject(j);
                                    AppItem item =new AppItem(object);
                                    apps.add(item);}
                                    catch (JSONException e){e.printStackTrace();}
                                }
                            }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                                // Runs after both a success and a parse failure, so the spinner is
                                // hidden and the adapter redrawn either way. A data array of
                                // length zero leaves an empty list with the empty view hidden.
                                binding.progressBar.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }



        /**
         * Posts the claim for one installed app to api/v1/cr_app/, followed by the user id and the
         * code, using the stored token. It shows the server's data text in an alert.
         */
        private void claimAppReward(Context context, String code){
        loader.showLoader();
        new c.d.a.g.d.b_2(getActivity()).m("application/json").
                c("Authorization",
                        Prefs.getString("token", getActivity()))
                .r(AppUtils.decode("DprmiHt7aFI+2qs37qEAKg3yO5GhY+17")+
                        "api/v1/cr_app/"+
                        Prefs.getString("user_id", getActivity())+"/"+
                        code)
                .h(String.class, new c.d.a.g.a_2<String>() {
                    @Override
                    public void a(int status, String body, Map<String, String> headers,
                                          boolean replied, long millis, String url) {
                        // Callback a keeps the pending fields, so the next onResume tries the
                        // claim again while the package stays installed.
                        loader.hideLoader();
                        AppUtils.showMessage(AppsFragment.this.getActivity(),"Try Again Later");
                    }

                    @Override
                    public void d(int status, String body,
                                          Map<String, String> headers, boolean replied, long millis,
                                          String url) {
                        loader.hideLoader();
                        try {
                            // A body without a data string throws here and skips the reset below,
                            // which leaves the install pending.
                            JSONObject jsonObj = new JSONObject(body);
                            String data = jsonObj.getString("data");
                            AppUtils.showAlert(AppsFragment.this.getActivity(),data,"show","close");

                            // Clearing all three stops onResume from claiming the same install
                            // again on later resumes.
                            pendingInstall = false;
                            pendingPackage = "";
                            pendingCode = "";

                        }
                        catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses getApplicationInfo as a probe: a package absent from this device throws
     * NameNotFoundException, which becomes false. It serves both the list click and onResume.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // the back key returns to the dashboard
    private boolean onBackKey(View view, int keyCode, KeyEvent event) {
        // Acts on ACTION_DOWN only, so one press swaps fragments once and not again on key-up.
        // Returning true consumes the key so the activity does not also handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            DashboardFragment dashboard = new DashboardFragment();
            FragmentTransaction fm = getParentFragmentManager().beginTransaction();
            // No back stack entry is added, so going back from the dashboard does not return to
            // this list.
            fm.replace(R.id.container, dashboard);
            fm.commit();
            return true;
        }
        return false;
    }

    /**
     * Records the install to watch for before leaving for the store link, because onResume on the
     * way back is what detects it.
     */
    private void openInstallLink(String packageName, String code, String playlink, View view){
        pendingPackage = packageName;
        pendingCode = code;
        pendingInstall = true;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // playlink is parsed as given. startActivity throws ActivityNotFoundException if nothing
        // on the device handles the link, and in that case the pending fields are already set.
        intent.setData(Uri.parse(playlink));
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Shows at most one banner, from the first enabled network in the order AdMob, Facebook,
     * StartApp. With none enabled the container stays empty.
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
     * Shows at most one interstitial, using the same order and rule as the banner. With none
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
     * Fills the shared dialog built in onCreateView with one app's details. The dialog is reused
     * across clicks, so each call overwrites the texts, image and click listener left by the
     * previous app.
     */
    private void showAppDialog(String name, String image, String packageName, String code, String playlink, String desc){
        dialog.show();

        TextView appname = dialog.findViewById(R.id.appname);
        TextView appdesc = dialog.findViewById(R.id.appdesc);
        ImageView appimg = dialog.findViewById(R.id.appimg);
        Button download = dialog.findViewById(R.id.download);

        // The image URL is the decoded base plus /images/ and the item's file name. The
        // placeholder shows while the image loads.
        Glide.with(getActivity())
                .load(AppUtils.decode("DprmiHt7aFI+2qs37qEAKg3yO5GhY+17")+"/images/"+image)
                .placeholder(R.drawable.placdeholder)
                .into(appimg);
        appname.setText(name);
        // The description is rendered as HTML, so markup from the server shows formatted rather
        // than as raw tags.
        appdesc.setText(Html.fromHtml(desc));
        // The listener captures this app's package, code and link, which openInstallLink stores as
        // the pending install.
        download.setOnClickListener(view -> {
            openInstallLink(packageName, code, playlink, view);
        });

    }

    /**
     * Requests a StartApp rewarded video so that showRewardAd can test isReady. The video listener
     * and both load callbacks do nothing.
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

    /**
     * Does nothing unless adPending is set. Otherwise it picks the first network, in the order
     * AdMob, Facebook, StartApp, that is both enabled and holding a ready ad; if none qualifies,
     * it shows an interstitial. Every exit hides the loader it showed and clears adPending.
     * Example: AdMob enabled but not loaded, Facebook disabled, StartApp enabled and ready, gives
     * the StartApp video.
     */
    private void showRewardAd() {

        if (adPending){
            loader.showLoader();

            if (AdConfig.adMobRewardedEnabled) {
                // Each ad object is touched only under the same AdConfig flag that made
                // onCreateView load it, so a disabled network's null field is never read.
                if (adMobRewardedAd.isLoaded()) {

                    adPending = false;
                    loader.hideLoader();
                    adMobRewardedAd.show();
                }
                else if (AdConfig.facebookRewardedEnabled) {
                    if (facebookRewardedAd.isAdLoaded()) {

                        adPending = false;
                        loader.hideLoader();
                        facebookRewardedAd.show();
                    }
                    else if (AdConfig.startAppRewardedEnabled){
                        if (startAppAd.isReady()) {

                            adPending = false;
                            loader.hideLoader();
                            startAppAd.showAd();
                        }else{
                            loader.hideLoader();
                            adPending = false;
                            showInterstitialAd();}
                    }
                    else {
                        loader.hideLoader();
                        adPending = false;
                        showInterstitialAd();}
                }
                else if (AdConfig.startAppRewardedEnabled && startAppAd.isReady()) {
                    adPending = false;
                    loader.hideLoader();
                    startAppAd.showAd();
                }
                else {
                    loader.hideLoader();
                    adPending = false;
                    showInterstitialAd();}
            }

            else if (AdConfig.facebookRewardedEnabled) {
                if (facebookRewardedAd.isAdLoaded()) {

                    adPending = false;
                    loader.hideLoader();
                    facebookRewardedAd.show();
                }
                else if (AdConfig.startAppRewardedEnabled){
                    if (startAppAd.isReady()) {

                        adPending = false;
                        loader.hideLoader();
                        startAppAd.showAd();
                    }else{
                        loader.hideLoader();
                        adPending = false;
                        showInterstitialAd();}
                }
                else {
                    loader.hideLoader();
                    adPending = false;
                    showInterstitialAd();}
            }

            else if (AdConfig.startAppRewardedEnabled){
                if (startAppAd.isReady()) {

                    adPending = false;
                    loader.hideLoader();
                    startAppAd.showAd();
                }else{
                    loader.hideLoader();
                    adPending = false;
                    showInterstitialAd();}
            }
            else {

                loader.hideLoader();
                adPending = false;
                showInterstitialAd();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates the loader, dialog, list and adapter that loadApps, showAppDialog and showRewardAd
     * rely on. It runs before onResume, which uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=AppsFragmentBinding.inflate(getLayoutInflater());
        loader = new AdHelper(getActivity());

        // The root must be focusable and focused to receive key events; otherwise onBackKey never
        // sees the back key.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener((v, keyCode, event) -> onBackKey(v, keyCode, event));

        // Loads only the enabled networks. The field of a disabled network stays null.
        if (AdConfig.adMobRewardedEnabled)
            loadAdMobRewarded();
        if (AdConfig.facebookRewardedEnabled)
            loadFacebookRewarded();
        if (AdConfig.startAppRewardedEnabled)
            loadStartAppRewarded();

        showBannerAd();

        dialog  = new Dialog(getActivity());
        dialog.setContentView(R.layout.appdialog);
        // Wrap-content size plus a transparent window background leave only the appdialog layout's
        // own background visible.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);


        // Starts empty; rows arrive when onResume calls loadApps.
        apps = new ArrayList<>();
        adapter = new AppsAdapter(apps, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        Log.d("setAdapter", apps.size()+"");
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addOnItemTouchListener(new com.app.ttcoin.RecyclerItemClickListener(getActivity(), binding.recyclerView, new com.app.ttcoin.RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // position comes from the touch listener and indexes apps directly, the same list
                // the adapter draws.
                AppItem app = apps.get(position);

                String packageName = app.getPackageName();
                String playlink = app.getPlayLink();
                String desc = app.getDescription();
                String name = app.getName();
                String appimg = app.getImage();

                // An app that is already installed cannot be claimed from here, so only a message
                // is shown and no pending install is recorded.
                if (isPackageInstalled(getActivity(), packageName)) {

                    AppUtils.showMessage(getActivity(),"This App is already installed in this device!");

                }
                else{
                    // The item id becomes the code sent with the claim.
                    String code = app.getId();
                    showAppDialog(name, appimg, packageName, code, playlink, desc);
                }
            }
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // facebookRewardedAd is null when the Facebook network is disabled, hence the check.
        if (facebookRewardedAd != null) facebookRewardedAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // rewards the user once the promoted app turns out to be installed
    @Override
    public void onResume() {
        // Refetches the list on every resume, but only when a network is available.
        if (AppUtils.isNetworkAvailable(getActivity()))
            loadApps();

        // Reached on return from the store link. If the watched package is now installed, an ad is
        // shown and the claim is posted in the same pass; the claim does not wait for the ad to
        // finish.
        if (pendingInstall && pendingPackage.trim().length()>0){
            if (isPackageInstalled(getActivity(), pendingPackage)){
                // Must come before showRewardAd, which returns at once unless this is set.
                adPending = true;
                showRewardAd();
                claimAppReward(getActivity(), pendingCode);
            }
        }

        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12 with RESULT_OK is handled. The result extra is logged and the list
        // is reloaded when a network is available.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("result", data.getStringExtra("result"));
                if (AppUtils.isNetworkAvailable(getActivity()))
                    loadApps();
            }
        }
    }

}
