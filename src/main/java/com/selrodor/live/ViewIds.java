package com.selrodor.live;

/**
 * The view, menu item and layer ids of the live-event module. They are the module's R.id ids.
 */
public final class ViewIds {

  public static final int app_bar_container = R.id.app_bar_container;
  public static final int cue_demo_description = R.id.cue_demo_description;
  public static final int cue_demo_flow = R.id.cue_demo_flow;
  public static final int cue_demo_image = R.id.cue_demo_image;
  public static final int cue_demo_item_description = R.id.cue_demo_item_description;
  public static final int cue_demo_item_icon = R.id.cue_demo_item_icon;
  public static final int cue_demo_item_persons = R.id.cue_demo_item_persons;
  public static final int cue_demo_item_title = R.id.cue_demo_item_title;
  public static final int cue_demo_list = R.id.cue_demo_list;
  public static final int cue_demo_submit = R.id.cue_demo_submit;
  public static final int cue_demo_title = R.id.cue_demo_title;
  public static final int cue_drawer_layout = R.id.cue_drawer_layout;
  public static final int cue_fragment = R.id.cue_fragment;
  public static final int cue_help_list = R.id.cue_help_list;
  public static final int cue_help_more_button = R.id.cue_help_more_button;
  public static final int cue_instructions_list = R.id.cue_instructions_list;
  public static final int cue_li_help_body = R.id.cue_li_help_body;
  public static final int cue_li_help_title = R.id.cue_li_help_title;
  public static final int cue_li_instruction_image = R.id.cue_li_instruction_image;
  public static final int cue_li_instruction_subtitle = R.id.cue_li_instruction_subtitle;
  public static final int cue_li_instruction_title = R.id.cue_li_instruction_title;
  public static final int cue_menu_color = R.id.cue_menu_color;
  public static final int cue_navigation_animation = R.id.cue_navigation_animation;
  public static final int cue_navigation_header = R.id.cue_navigation_header;
  public static final int cue_navigation_image = R.id.cue_navigation_image;
  public static final int cue_navigation_view = R.id.cue_navigation_view;
  public static final int cue_onboarding_description = R.id.cue_onboarding_description;
  public static final int cue_onboarding_image = R.id.cue_onboarding_image;
  public static final int cue_onboarding_invitation_description = R.id.cue_onboarding_invitation_description;
  public static final int cue_onboarding_invitation_submit = R.id.cue_onboarding_invitation_submit;
  public static final int cue_onboarding_pager = R.id.cue_onboarding_pager;
  public static final int cue_onboarding_skip = R.id.cue_onboarding_skip;
  public static final int cue_onboarding_submit = R.id.cue_onboarding_submit;
  public static final int cue_onboarding_title = R.id.cue_onboarding_title;
  public static final int cue_texture_view = R.id.cue_texture_view;
  public static final int cue_toolbar_title = R.id.cue_toolbar_title;
  public static final int cue_upn_button_01 = R.id.cue_upn_button_01;
  public static final int cue_upn_button_02 = R.id.cue_upn_button_02;
  public static final int cue_upn_button_03 = R.id.cue_upn_button_03;
  public static final int cue_upn_content = R.id.cue_upn_content;
  public static final int cue_upn_image = R.id.cue_upn_image;
  public static final int cue_upn_images = R.id.cue_upn_images;
  public static final int cue_upn_indicators = R.id.cue_upn_indicators;
  public static final int cue_upn_map = R.id.cue_upn_map;
  public static final int cue_upn_webview = R.id.cue_upn_webview;
  public static final int cue_upn_webview_back = R.id.cue_upn_webview_back;
  public static final int cue_upn_webview_forward = R.id.cue_upn_webview_forward;
  public static final int cue_upn_webview_loading = R.id.cue_upn_webview_loading;
  public static final int cue_upn_webview_refresh = R.id.cue_upn_webview_refresh;
  public static final int cue_webview = R.id.cue_webview;
  public static final int cueinfo_bodyTV = R.id.cueinfo_bodyTV;
  public static final int cueinfo_disclaimerTV = R.id.cueinfo_disclaimerTV;
  public static final int cueinfo_emailButton = R.id.cueinfo_emailButton;
  public static final int cueinfo_fomoButton = R.id.cueinfo_fomoButton;
  public static final int cueinfo_fomoTV = R.id.cueinfo_fomoTV;
  public static final int cueinfo_footerBodyCenterTV = R.id.cueinfo_footerBodyCenterTV;
  public static final int cueinfo_footerBodyLeftTV = R.id.cueinfo_footerBodyLeftTV;
  public static final int cueinfo_footerBodyRightTV = R.id.cueinfo_footerBodyRightTV;
  public static final int cueinfo_footerTitleCenterTV = R.id.cueinfo_footerTitleCenterTV;
  public static final int cueinfo_footerTitleLeftTV = R.id.cueinfo_footerTitleLeftTV;
  public static final int cueinfo_footerTitleRightTV = R.id.cueinfo_footerTitleRightTV;
  public static final int cueinfo_subtitleTV = R.id.cueinfo_subtitleTV;
  public static final int cueinfo_titleTV = R.id.cueinfo_titleTV;
  public static final int cueinfo_version = R.id.cueinfo_version;
  public static final int instructionalview_bodyleft1 = R.id.instructionalview_bodyleft1;
  public static final int instructionalview_bodyleft2 = R.id.instructionalview_bodyleft2;
  public static final int instructionalview_bodyleft3 = R.id.instructionalview_bodyleft3;
  public static final int instructionalview_bodyright1 = R.id.instructionalview_bodyright1;
  public static final int instructionalview_bodyright2 = R.id.instructionalview_bodyright2;
  public static final int instructionalview_bodyright3 = R.id.instructionalview_bodyright3;
  public static final int instructionalview_progress = R.id.instructionalview_progress;
  public static final int instructionalview_progress_container = R.id.instructionalview_progress_container;
  public static final int instructionalview_progress_text = R.id.instructionalview_progress_text;
  public static final int instructionalview_title = R.id.instructionalview_title;
  public static final int nav_demo = R.id.nav_demo;
  public static final int nav_help = R.id.nav_help;
  public static final int nav_info = R.id.nav_info;
  public static final int nav_live = R.id.nav_live;
  public static final int navigation_group = R.id.navigation_group;
  public static final int qr_code_image = R.id.qr_code_image;
  public static final int selfie_cam_bottom_image_view = R.id.selfie_cam_bottom_image_view;
  public static final int selfie_cam_camera_layout = R.id.selfie_cam_camera_layout;
  public static final int selfie_cam_count_down_view = R.id.selfie_cam_count_down_view;
  public static final int selfie_cam_filters_image = R.id.selfie_cam_filters_image;
  public static final int selfie_cam_filters_recycler_view = R.id.selfie_cam_filters_recycler_view;
  public static final int selfie_cam_filters_retake_icon = R.id.selfie_cam_filters_retake_icon;
  public static final int selfie_cam_filters_retake_text = R.id.selfie_cam_filters_retake_text;
  public static final int selfie_cam_filters_save_icon = R.id.selfie_cam_filters_save_icon;
  public static final int selfie_cam_filters_save_text = R.id.selfie_cam_filters_save_text;
  public static final int selfie_cam_filters_share_button = R.id.selfie_cam_filters_share_button;
  public static final int selfie_cam_filters_stub = R.id.selfie_cam_filters_stub;
  public static final int selfie_cam_image = R.id.selfie_cam_image;
  public static final int selfie_cam_shutter_view = R.id.selfie_cam_shutter_view;
  public static final int selfie_cam_title_view = R.id.selfie_cam_title_view;
  public static final int sponsor_image = R.id.sponsor_image;
  public static final int toolbar = R.id.toolbar;

  private ViewIds() {
  }
}
