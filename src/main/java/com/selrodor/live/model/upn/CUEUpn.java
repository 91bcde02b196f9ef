package com.selrodor.live.model.upn;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A UPN card of type "Image" (images, optionally swiped every autoSwipeDuration ms), "Map View"
 * (a location) or "Web View" (a url), with up to three buttons. A card shown again within
 * cooldown ms of the last one is skipped.
 */
@Keep
public class CUEUpn {
  private String type = "";
  @Nullable private List<String> images;
  private boolean autoSwipe;
  private long autoSwipeDuration;
  private double lat;
  private double lng;
  @Nullable private String locationTitle;
  @Nullable private String locationSubtitle;
  @Nullable private String url;
  private List<CUEUpnButton> buttons;
  private long cooldown;

  public String getType() { return type; }
  @Nullable public List<String> getImages() { return images; }
  public boolean isAutoSwipe() { return autoSwipe; }
  public long getAutoSwipeDuration() { return autoSwipeDuration; }
  public double getLat() { return lat; }
  public double getLng() { return lng; }
  @Nullable public String getLocationTitle() { return locationTitle; }
  @Nullable public String getLocationSubtitle() { return locationSubtitle; }
  @Nullable public String getUrl() { return url; }
  public List<CUEUpnButton> getButtons() { return buttons; }
  public long getCooldown() { return cooldown; }
}
