// Stand-in for Facebook Audience Network's RewardedVideoAd: a load completes once the main looper
// runs after the request, as a real one completes later, and show() plays out as a finished video
// would: impression, completed, closed. A shown ad is used up until it is loaded again, and
// destroy() drops it and its listener. No ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /**
     * The context and placement ID are ignored here; Audience Network uses the placement ID to
     * choose which ad loads.
     */
    public RewardedVideoAd(Context context, String placementId) {}

    public LoadConfig buildLoadAdConfig() { return new LoadConfig(); }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() { return loaded; }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public boolean show() {
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }

    /** The load configuration and its builder in one. */
    public static class LoadConfig {
        RewardedVideoAdListener listener;

        public LoadConfig withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() { return this; }
    }
}
