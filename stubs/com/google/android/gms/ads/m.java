// Stand-in for AdMob's MobileAds under its shrunk name: a(context) gives a rewarded video ad.
// No ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.z.c_2;

public class m {
    public static c_2 a(Context context) { return new c_2(); }
}
