/*
 * A mutable holder filled through setters. Only the title and points are read back, both for the
 * video list.
 */
package com.app.ttcoin.model;

/** A video the user can watch for points. */
public class VideoItem {
  private String id;
  private String title;
  private String videoId;
  /**
   * Kept as text, so the list prints it unchanged.
   */
  private String point;
  private String timer;

  public void setId(String id) { this.id = id; }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public void setVideoId(String videoId) { this.videoId = videoId; }

  public String getPoint() { return point; }

  public void setPoint(String point) { this.point = point; }

  public void setTimer(String timer) { this.timer = timer; }
}
