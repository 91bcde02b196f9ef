package com.selrodor.live;

/**
 * The onboarding animations of the live-event module. They are the module's R.raw ids.
 */
public final class RawIds {

  public static final int cue_onboard_camera = R.raw.cue_onboard_camera;
  public static final int cue_onboard_event = R.raw.cue_onboard_event;
  public static final int cue_onboard_mic = R.raw.cue_onboard_mic;

  private RawIds() {
  }
}
