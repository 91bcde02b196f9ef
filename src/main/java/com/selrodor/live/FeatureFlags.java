package com.selrodor.live;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Features of the live-event module switched on at run time.
 */
public final class FeatureFlags {

  /** Set before CUEActivity starts to have it hold an idling resource for its data. */
  public static final AtomicBoolean dataIdling = new AtomicBoolean(false);

  private FeatureFlags() {
  }
}
