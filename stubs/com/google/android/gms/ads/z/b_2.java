// Stand-in for AdMob's RewardItem under its shrunk name.
package com.google.android.gms.ads.z;

public class b_2 {}
