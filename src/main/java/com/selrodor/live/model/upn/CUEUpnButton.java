/*
 * Holds one UPN button's title, action and possible targets as Gson reads them; getters return the
 * fields unchanged.
 */
package com.selrodor.live.model.upn;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/** A UPN button: its title and action ("openMaps", "openUrl" or "dismiss") with its target. */
@Keep
public class CUEUpnButton {
  /**
   * Empty rather than null when the key is absent, which also holds for action below.
   */
  private String title = "";
  private String action = "";
  /**
   * Coordinates are 0.0 when absent; nothing here checks them against the action.
   */
  private double lat;
  private double lng;
  @Nullable private String locationTitle;
  @Nullable private String locationSubtitle;
  @Nullable private String url;

  public String getTitle() { return title; }
  public String getAction() { return action; }
  public double getLat() { return lat; }
  public double getLng() { return lng; }
  @Nullable public String getLocationTitle() { return locationTitle; }
  @Nullable public String getLocationSubtitle() { return locationSubtitle; }
  @Nullable public String getUrl() { return url; }
}
