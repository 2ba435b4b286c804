/*
 * Mutable static switches shared by the whole process, so they can be flipped at run time; the
 * tests do this between launches and actions.
 */
package com.app.ttcoin.config;

/**
 * The ad switches and ids. Each kind of ad tries its networks in the order AdMob, Facebook,
 * StartApp, using the first one switched on.
 */
public class AdConfig {
  public static boolean adMobBannerEnabled = true;
  public static boolean fbBannerEnabled = true;
  public static boolean startAppBannerEnabled = true;

  public static boolean adMobInterstitialEnabled = true;
  public static boolean fbInterstitialEnabled = true;
  public static boolean startAppInterstitialEnabled = true;

  /**
   * With all three rewarded switches off, the tests expect the daily check-in to show an
   * interstitial instead and still credit points.
   */
  public static boolean adMobRewardedEnabled = true;
  public static boolean facebookRewardedEnabled = true;
  public static boolean startAppRewardedEnabled = true;

  public static String adMobRewardedId = "ca-app-pub-3940256099942544/5224354917";
  public static String facebookRewardedId = "VID_HD_16_9_15S_APP_INSTALL#YOUR_PLACEMENT_ID";
}
