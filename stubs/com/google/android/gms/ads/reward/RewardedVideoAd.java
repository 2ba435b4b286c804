// Stand-in for AdMob's RewardedVideoAd. A load completes once the main looper runs after the
// request, as a real one completes later, and show() plays out as a finished video would: started,
// rewarded, completed, closed. A shown ad is used up until it is loaded again. No ad service is
// reached.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored and no load ever fails here; AdMob loads the named ad unit and
     * can fail.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {});
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }
}
