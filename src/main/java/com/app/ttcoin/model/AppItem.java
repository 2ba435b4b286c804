/*
 * Parses one app entry from a server JSONObject. The six string fields are read once in the
 * constructor and never change.
 */
package com.app.ttcoin.model;

import org.json.JSONException;
import org.json.JSONObject;

/** An app offered for install, as the server sends it. */
public class AppItem {
  private final String id;
  private final String name;
  private final String image;
  private final String packageName;
  private final String playLink;
  private final String description;

  public AppItem(JSONObject object) throws JSONException {
    // getString throws JSONException for a missing key, so one incomplete entry fails the whole
    // constructor; number values come back as their text.
    id = object.getString("id");
    name = object.getString("name");
    image = object.getString("image");
    // JSON keys are snake_case; package_name maps to packageName and play_link to playLink.
    packageName = object.getString("package_name");
    playLink = object.getString("play_link");
    description = object.getString("description");
  }

  public String getId() { return id; }

  public String getName() { return name; }

  public String getImage() { return image; }

  public String getPackageName() { return packageName; }

  public String getPlayLink() { return playLink; }

  public String getDescription() { return description; }
}
