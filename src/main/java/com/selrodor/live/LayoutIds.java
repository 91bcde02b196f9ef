/*
 * Each field reads a layout id from R once, when the class is initialized. Because every field
 * names its resource through R, renaming or removing a layout file breaks the build at that field
 * rather than at run time. The values are ids, not views, so they must be passed to an inflater or
 * to setContentView. The ids are assigned when the resources are built, so they must not be stored
 * across builds.
 */
package com.selrodor.live;

/**
 * The layouts of the live-event module. They are the module's R.layout ids.
 */
public final class LayoutIds {

  public static final int cue_activity_main = R.layout.cue_activity_main;
  public static final int cue_fragment_demo_list = R.layout.cue_fragment_demo_list;
  public static final int cue_fragment_demo_page = R.layout.cue_fragment_demo_page;
  public static final int cue_fragment_help = R.layout.cue_fragment_help;
  public static final int cue_fragment_info = R.layout.cue_fragment_info;
  public static final int cue_fragment_onboarding = R.layout.cue_fragment_onboarding;
  public static final int cue_fragment_onboarding_invitation = R.layout.cue_fragment_onboarding_invitation;
  public static final int cue_fragment_onboarding_page = R.layout.cue_fragment_onboarding_page;
  public static final int cue_fragment_selfie_cam = R.layout.cue_fragment_selfie_cam;
  public static final int cue_fragment_trivia_instructions = R.layout.cue_fragment_trivia_instructions;
  public static final int cue_fragment_upn = R.layout.cue_fragment_upn;
  public static final int cue_fragment_webview = R.layout.cue_fragment_webview;
  public static final int cue_li_demo_item = R.layout.cue_li_demo_item;
  public static final int cue_li_faq = R.layout.cue_li_faq;
  public static final int cue_li_instruction = R.layout.cue_li_instruction;
  public static final int cue_li_selfie_cam_filter_text = R.layout.cue_li_selfie_cam_filter_text;
  public static final int cue_view_upn_image = R.layout.cue_view_upn_image;
  public static final int cue_view_upn_images = R.layout.cue_view_upn_images;
  public static final int cue_view_upn_map = R.layout.cue_view_upn_map;
  public static final int cue_view_upn_web = R.layout.cue_view_upn_web;
  /**
   * CUEFragment inflates this layout as its root; it must contain the container that the screens
   * replace one another in.
   */
  public static final int cue_fragment_main = R.layout.cue_fragment_main;
  /**
   * CUELightShowFragment inflates this layout and looks up its background, image and instructions
   * views by id, so those ids must stay in it.
   */
  public static final int cue_fragment_light_show = R.layout.cue_fragment_light_show;
  public static final int cue_fragment_trivia_game = R.layout.cue_fragment_trivia_game;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private LayoutIds() {
  }
}
