// Stand-in for AdMob's RewardedVideoAdListener under its shrunk name.
package com.google.android.gms.ads.z;

public interface d_2 {
    /** Loaded. */
    void E();

    /** Opened. */
    void G0();

    /** Started. */
    void H0();

    /** Closed. */
    void L0();

    /** The user left the app. */
    void k0();

    /** Failed to load, with an error code. */
    void f0(int errorCode);

    /** Earned the reward. */
    void M0(b_2 reward);

    void onRewardedVideoCompleted();
}
