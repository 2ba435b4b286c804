/*
 * Three parallel arrays indexed by tile position. Entry n of each describes the same tile, so all
 * three must keep the same length and order.
 */
package com.app.ttcoin;

/** The dashboard's offer tiles; each link is a case of DashboardFragment's switch. */
public class MenuData {
  public static String[] titles = {
      "Watch Videos", "Daily Check-in", "Redeem Rewards", "Spin & Win", "Install Apps", "Visit & Earn"};
  public static int[] backgrounds = {
      R.drawable.tile_video, R.drawable.tile_checkin, R.drawable.tile_reward,
      R.drawable.tile_spin, R.drawable.tile_app, R.drawable.tile_visit};
  public static String[] links = {"video", "daily_checkin", "reward", "spin", "app", "visit"};
}
