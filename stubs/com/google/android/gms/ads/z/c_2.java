// Stand-in for AdMob's RewardedVideoAd under its shrunk name: a = load, b = set listener. A load
// completes once the main looper runs after the request, as a real one completes later, and show()
// plays out as a finished video would: started, rewarded, completed, closed. A shown ad is used up
// until it is loaded again. No ad service is reached.
package com.google.android.gms.ads.z;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e_2;

public class c_2 {
    private d_2 listener;
    private boolean loaded;

    public void a(String adUnitId, e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.E();
        });
    }

    public void b(d_2 listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        listener.G0();
        listener.H0();
        listener.M0(new b_2());
        listener.onRewardedVideoCompleted();
        listener.L0();
    }
}
