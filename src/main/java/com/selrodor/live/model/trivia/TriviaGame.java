package com.selrodor.live.model.trivia;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.selrodor.live.model.CUETriggerableBase;

/** A trivia game: its sponsor, its rules and how long (ms) the rules are shown. */
@Keep
public class TriviaGame extends CUETriggerableBase {
  @Nullable private String sponsorImageURL;
  @Nullable private TriviaRules triviaRules;
  private long rulesDisplayDuration;

  @Nullable public String getSponsorImageURL() { return sponsorImageURL; }
  @Nullable public TriviaRules getTriviaRules() { return triviaRules; }
  public long getRulesDisplayDuration() { return rulesDisplayDuration; }
}
