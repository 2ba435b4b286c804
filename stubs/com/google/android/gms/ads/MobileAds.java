// Stand-in for AdMob's MobileAds: getRewardedVideoAdInstance(context) gives a rewarded video ad.
// No ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /**
     * A new ad on every call here, unlike AdMob, which hands back one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new RewardedVideoAd(); }
}
