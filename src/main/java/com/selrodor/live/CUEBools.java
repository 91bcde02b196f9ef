package com.selrodor.live;

/**
 * The switches of the live-event module, read as boolean resources. They are the module's R.bool ids.
 */
public final class CUEBools {

  public static final int cue_ble_notifications = R.bool.cue_ble_notifications;
  public static final int cue_clean_fresco_cache_on_low_memory = R.bool.cue_clean_fresco_cache_on_low_memory;
  public static final int cue_show_microphone_screen = R.bool.cue_show_microphone_screen;
  public static final int cue_show_onboarding_event_screen = R.bool.cue_show_onboarding_event_screen;

  private CUEBools() {
  }
}
