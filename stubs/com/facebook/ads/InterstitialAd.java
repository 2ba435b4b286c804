// Stand-in for Facebook Audience Network's interstitial: show() opens a plain dialog that says
// which network it stands for.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;

    public InterstitialAd(Context context) { this.context = context; }

    public boolean show() {
        new AlertDialog.Builder(context).setMessage("Facebook interstitial").setPositiveButton("Close", null).show();
        return true;
    }
}
