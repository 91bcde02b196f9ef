/*
 * Each field copies an R.string id once, when the class is initialized, so callers can refer to
 * these fields instead of R. The fields hold ids, not text. The text must be read through a
 * Context or Resources, and it follows the running configuration, such as its locale. Because
 * every field names its resource through R, renaming or removing a string resource breaks the
 * build at that field rather than at run time. Resource ids are assigned when the resources are
 * built and can change from one build to the next, so store the text or the name in saved state or
 * preferences, never these ints.
 */
package com.selrodor.live;

/**
 * The strings of the live-event module. They are the module's R.string ids.
 */
public final class StringIds {

  /**
   * These three left instruction bodies share one name and differ only in their trailing number,
   * so adding a fourth needs both a string resource and a matching field here.
   */
  public static final int InstructionalViewBodyLeft1 = R.string.InstructionalViewBodyLeft1;
  public static final int InstructionalViewBodyLeft2 = R.string.InstructionalViewBodyLeft2;
  public static final int InstructionalViewBodyLeft3 = R.string.InstructionalViewBodyLeft3;
  public static final int cue_app_name = R.string.cue_app_name;
  public static final int cue_bundle_filename = R.string.cue_bundle_filename;
  /**
   * Only the id of the key is kept here; the key itself lives in the string resources and is read
   * at run time.
   */
  public static final int cue_client_api_key = R.string.cue_client_api_key;
  /**
   * The demo key sits beside the client key under the same pattern: an id here and the value in
   * the resources.
   */
  public static final int cue_demo_api_key = R.string.cue_demo_api_key;
  public static final int cue_demo_loading = R.string.cue_demo_loading;
  public static final int cue_demo_loading_description = R.string.cue_demo_loading_description;
  /**
   * The three demo trigger entries end in the same number and each names a different service:
   * light show, selfie cam and trivia.
   */
  public static final int cue_demo_ls_trigger_03 = R.string.cue_demo_ls_trigger_03;
  public static final int cue_demo_ready = R.string.cue_demo_ready;
  public static final int cue_demo_ready_description = R.string.cue_demo_ready_description;
  public static final int cue_demo_sc_trigger_03 = R.string.cue_demo_sc_trigger_03;
  public static final int cue_demo_trivia_trigger_03 = R.string.cue_demo_trivia_trigger_03;
  public static final int cue_generic_error_message = R.string.cue_generic_error_message;
  /**
   * As with every URL entry in this class, only the id is held here, so the address can change in
   * the resources without touching this code.
   */
  public static final int cue_mqtt_connection_url = R.string.cue_mqtt_connection_url;
  public static final int cue_onboarding_description_camera = R.string.cue_onboarding_description_camera;
  public static final int cue_onboarding_description_event = R.string.cue_onboarding_description_event;
  public static final int cue_onboarding_description_mic = R.string.cue_onboarding_description_mic;
  public static final int cue_onboarding_description_notifications = R.string.cue_onboarding_description_notifications;
  public static final int cue_onboarding_submit_camera = R.string.cue_onboarding_submit_camera;
  public static final int cue_onboarding_submit_event = R.string.cue_onboarding_submit_event;
  public static final int cue_onboarding_submit_mic = R.string.cue_onboarding_submit_mic;
  public static final int cue_onboarding_submit_notifications = R.string.cue_onboarding_submit_notifications;
  public static final int cue_onboarding_title_camera = R.string.cue_onboarding_title_camera;
  public static final int cue_onboarding_title_event = R.string.cue_onboarding_title_event;
  public static final int cue_onboarding_title_mic = R.string.cue_onboarding_title_mic;
  public static final int cue_onboarding_title_notifications = R.string.cue_onboarding_title_notifications;
  public static final int cue_send_email_title = R.string.cue_send_email_title;
  /**
   * The support address is likewise only an id, resolved through a Context wherever it is used.
   */
  public static final int cue_support_email = R.string.cue_support_email;
  public static final int cue_trivia_leaderboard_url = R.string.cue_trivia_leaderboard_url;
  public static final int cue_trivia_submit_score_url = R.string.cue_trivia_submit_score_url;
  public static final int cue_trivia_user_details_url = R.string.cue_trivia_user_details_url;
  public static final int cue_version_template = R.string.cue_version_template;
  public static final int cue_videoboard_url = R.string.cue_videoboard_url;
  public static final int email_subject = R.string.email_subject;
  public static final int fragment_title_help = R.string.fragment_title_help;
  public static final int fragment_title_info = R.string.fragment_title_info;
  /**
   * The fields from here down to kTITLE_INITIAL_VALUE follow one naming pattern. They keep the k
   * prefix and the _INITIAL_VALUE suffix exactly as the resource names spell them, so each field
   * resolves through R.
   */
  public static final int kBODY_INITIAL_VALUE = R.string.kBODY_INITIAL_VALUE;
  public static final int kDISCLAIMER_INITIAL_VALUE = R.string.kDISCLAIMER_INITIAL_VALUE;
  public static final int kFOMOBUTTON_INITIAL_VALUE = R.string.kFOMOBUTTON_INITIAL_VALUE;
  public static final int kFOMO_INITIAL_VALUE = R.string.kFOMO_INITIAL_VALUE;
  public static final int kFOOTERBODYCENTER_INITIAL_VALUE = R.string.kFOOTERBODYCENTER_INITIAL_VALUE;
  public static final int kFOOTERBODYLEFT_INITIAL_VALUE = R.string.kFOOTERBODYLEFT_INITIAL_VALUE;
  public static final int kFOOTERBODYRIGHT_INITIAL_VALUE = R.string.kFOOTERBODYRIGHT_INITIAL_VALUE;
  public static final int kFOOTERTITLECENTER_INITIAL_VALUE = R.string.kFOOTERTITLECENTER_INITIAL_VALUE;
  public static final int kFOOTERTITLELEFT_INITIAL_VALUE = R.string.kFOOTERTITLELEFT_INITIAL_VALUE;
  public static final int kFOOTERTITLERIGHT_INITIAL_VALUE = R.string.kFOOTERTITLERIGHT_INITIAL_VALUE;
  public static final int kLINKURL_INITIAL_VALUE = R.string.kLINKURL_INITIAL_VALUE;
  public static final int kSUBTITLE_INITIAL_VALUE = R.string.kSUBTITLE_INITIAL_VALUE;
  public static final int kTITLE_INITIAL_VALUE = R.string.kTITLE_INITIAL_VALUE;
  /**
   * The selfie cam entries are grouped by their shared prefix; their order among the fields has no
   * effect.
   */
  public static final int selfie_cam_forwarding_dialog_open = R.string.selfie_cam_forwarding_dialog_open;
  public static final int selfie_cam_no_filter = R.string.selfie_cam_no_filter;
  public static final int selfie_cam_open_saved_message = R.string.selfie_cam_open_saved_message;
  public static final int selfie_cam_open_saved_picture = R.string.selfie_cam_open_saved_picture;
  public static final int selfie_cam_share_dialog_share = R.string.selfie_cam_share_dialog_share;
  public static final int selfie_cam_share_dialog_title = R.string.selfie_cam_share_dialog_title;
  public static final int selfie_cam_share_dialog_videoboard = R.string.selfie_cam_share_dialog_videoboard;
  public static final int selfie_cam_share_to_video_board_message = R.string.selfie_cam_share_to_video_board_message;
  /**
   * The three numbered trivia instructions are followed by a countdown entry and a title entry.
   */
  public static final int trivia_game_instruction_01 = R.string.trivia_game_instruction_01;
  public static final int trivia_game_instruction_02 = R.string.trivia_game_instruction_02;
  public static final int trivia_game_instruction_03 = R.string.trivia_game_instruction_03;
  public static final int trivia_game_instruction_countdown = R.string.trivia_game_instruction_countdown;
  public static final int trivia_game_instruction_title = R.string.trivia_game_instruction_title;
  /**
   * These four trivia entries follow the sorted block; since every field is looked up by its name,
   * their position changes nothing.
   */
  public static final int cue_trivia_score = R.string.cue_trivia_score;
  public static final int cue_trivia_rank = R.string.cue_trivia_rank;
  public static final int cue_trivia_winner = R.string.cue_trivia_winner;
  public static final int cue_trivia_no_rank = R.string.cue_trivia_no_rank;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private StringIds() {
  }
}
