/*
 * Holds a selfie cam's settings as Gson reads them, on top of the service, length and type from
 * CUETriggerableBase. Every getter returns its field unchanged: text and list fields are null when
 * absent, and delay and duration are 0.
 */
package com.selrodor.live.model.selfiecam;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.selrodor.live.model.CUETriggerableBase;

import java.util.List;

/**
 * A selfie cam: the picture is taken {@code delay} ms after the trigger, within {@code duration}
 * ms; then filters, sharing and forwarding follow.
 */
@Keep
public class SelfieCam extends CUETriggerableBase {
  /**
   * Null, not an empty list, when the document lists no filters.
   */
  @Nullable private List<Filter> filters;
  @Nullable private String bottomImageUrl;
  @Nullable private String titleText;
  @Nullable private String shareText;
  @Nullable private String forwardingURL;
  @Nullable private String forwardingTitle;
  @Nullable private String forwardingBody;
  /**
   * delay is an int and duration a long, both in milliseconds and both 0 when the key is absent.
   */
  private int delay;
  private long duration;

  @Nullable public List<Filter> getFilters() { return filters; }
  @Nullable public String getBottomImageUrl() { return bottomImageUrl; }
  @Nullable public String getTitleText() { return titleText; }
  @Nullable public String getShareText() { return shareText; }
  @Nullable public String getForwardingURL() { return forwardingURL; }
  @Nullable public String getForwardingTitle() { return forwardingTitle; }
  @Nullable public String getForwardingBody() { return forwardingBody; }
  public int getDelay() { return delay; }
  public long getDuration() { return duration; }
}
