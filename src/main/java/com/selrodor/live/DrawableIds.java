package com.selrodor.live;

/**
 * The drawables of the live-event module. They are the module's R.drawable ids.
 */
public final class DrawableIds {

  public static final int cue_header = R.drawable.cue_header;
  public static final int cue_menu = R.drawable.cue_menu;
  public static final int cue_menu_dark = R.drawable.cue_menu_dark;
  public static final int cue_menu_live = R.drawable.cue_menu_live;
  public static final int cue_onboarding_notification = R.drawable.cue_onboarding_notification;

  private DrawableIds() {
  }
}
