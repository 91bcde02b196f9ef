package com.selrodor.live;

/**
 * The strings of the live-event module that hold settings. They are the module's R.string ids.
 */
public final class CUEStrings {

  public static final int cue_use_fresco = R.string.cue_use_fresco;

  private CUEStrings() {
  }
}
