// Stand-in for AdMob's interstitial: show() opens a plain dialog that says which network it stands for.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;

    public InterstitialAd(Context context) { this.context = context; }

    public void show() {
        new AlertDialog.Builder(context).setMessage("AdMob interstitial").setPositiveButton("Close", null).show();
    }
}
