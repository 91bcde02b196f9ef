package com.selrodor.live;

/**
 * The arrays of the live-event module. They are the module's R.array ids.
 */
public final class CUEArrays {

  public static final int cue_menu = R.array.cue_menu;

  private CUEArrays() {
  }
}
