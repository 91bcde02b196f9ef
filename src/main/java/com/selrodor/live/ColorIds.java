/*
 * Each field copies an R.color id once, when the class is initialized, and the private constructor
 * keeps the class from being instantiated.
 */
package com.selrodor.live;

/**
 * The colours of the live-event module. They are the module's R.color ids.
 */
public final class ColorIds {

  /**
   * This is the same resource the light show fragment restores on its background when a show
   * stops.
   */
  public static final int cue_background_color = R.color.cue_background_color;
  public static final int cue_onboarding_image_background_camera = R.color.cue_onboarding_image_background_camera;
  public static final int cue_onboarding_image_background_event = R.color.cue_onboarding_image_background_event;
  public static final int cue_onboarding_image_background_mic = R.color.cue_onboarding_image_background_mic;
  public static final int cue_onboarding_image_background_notification = R.color.cue_onboarding_image_background_notification;

  private ColorIds() {
  }
}
