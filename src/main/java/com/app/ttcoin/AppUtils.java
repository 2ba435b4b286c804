/*
 * Gathers static helpers the screens share: the server base address, a connectivity check, toasts,
 * two-button alerts, and one call per ad network for banners and interstitials. Callers choose
 * which network to call, so nothing here reads the ad switches, and the class keeps no state.
 */
package com.app.ttcoin;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.Toast;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

public class AppUtils {

  /** The setting that holds the server's base address. */
  public static final String SERVER_URL = "ttcoin.server.url";

  /**
   * The server's base address, ending in "/". The address handed in stays hidden: the setting
   * {@link #SERVER_URL} gives the address instead.
   */
  public static String decode(String hidden) {
    // The argument is never read. The address comes from the system property, so it must be set
    // before the first server call; without it, calls go to port 8080 on this host.
    String url = System.getProperty(SERVER_URL, "http://localhost:8080/");
    // Guarantees exactly one trailing slash so paths can be appended. A base ending in 9000 gains
    // a slash, and one already ending in a slash is returned unchanged, so adding images/ always
    // gives a single separator.
    return url.endsWith("/") ? url : url + "/";
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager.getActiveNetworkInfo();
    // False when no network is active (null info) and also when one exists but is not connected.
    return network != null && network.isConnected();
  }

  public static void showMessage(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  /** An alert with the server's message and two buttons that close it. */
  public static void showAlert(Context context, String message, String positive, String negative) {
    // The null listeners make each button just close the alert, so nothing runs after the user
    // answers.
    new AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(positive, null)
        .setNegativeButton(negative, null)
        .show();
  }

  public static void showAdMobBanner(Context context, ViewGroup container) {
    // addView appends rather than replaces, so the banner goes after any views the container
    // already holds.
    container.addView(new com.google.android.gms.ads.AdView(context));
  }

  public static void showFbBanner(Context context, ViewGroup container) {
    container.addView(new com.facebook.ads.AdView(context));
  }

  public static void showStartAppBanner(Context context, ViewGroup container) {
    container.addView(new Banner(context));
  }

  public static void showAdMobInterstitial(Context context) {
    new com.google.android.gms.ads.InterstitialAd(context).show();
  }

  public static void showFbInterstitial(Context context) {
    new com.facebook.ads.InterstitialAd(context).show();
  }

  public static void showStartAppInterstitial(Context context) {
    new StartAppAd(context).showAd();
  }
}
