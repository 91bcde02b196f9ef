package com.selrodor.live;

/**
 * The demo animation and the trivia sounds of the live-event module. They are the module's R.raw ids.
 */
public final class RawRes2 {

  public static final int cue_answer_correct = R.raw.cue_answer_correct;
  public static final int cue_answer_incorrect = R.raw.cue_answer_incorrect;
  public static final int cue_demo_loading = R.raw.cue_demo_loading;
  public static final int cue_question_countdown = R.raw.cue_question_countdown;
  public static final int cue_rules_countdown = R.raw.cue_rules_countdown;

  private RawRes2() {
  }
}
