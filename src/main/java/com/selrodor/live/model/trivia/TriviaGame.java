package com.selrodor.live.model.trivia;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrodor.live.model.CUETriggerableBase;

import java.util.Collections;
import java.util.List;

/**
 * A trivia game: its sponsor, its rules and how long (ms) the rules are shown, its questions and
 * the time (ms) each one is open, and how its leaderboard is read: the best {@code winners} ranks
 * win, the rank is asked for rankDelay ms (plus up to maxDelay ms) after the score, again every
 * rankRetry ms, for at most timeout ms.
 */
@Keep
public class TriviaGame extends CUETriggerableBase {
  @Nullable private String sponsorImageURL;
  @Nullable private TriviaRules triviaRules;
  private long rulesDisplayDuration;
  private long lastModified;
  @Nullable private List<TriviaQuestion> questions;
  private long questionDuration = 10_000;
  private int winners = 10;
  private long rankDelay = 5_000;
  private long rankRetry = 2_000;
  private long maxDelay = 3_000;
  private long timeout = 60_000;

  @Nullable public String getSponsorImageURL() { return sponsorImageURL; }
  @Nullable public TriviaRules getTriviaRules() { return triviaRules; }
  public long getRulesDisplayDuration() { return rulesDisplayDuration; }
  public long getLastModified() { return lastModified; }

  @NonNull
  public List<TriviaQuestion> getQuestions() {
    return questions != null ? questions : Collections.<TriviaQuestion>emptyList();
  }

  public long getQuestionDuration() { return questionDuration; }
  public int getWinners() { return winners; }
  public long getRankDelay() { return rankDelay; }
  public long getRankRetry() { return rankRetry; }
  public long getMaxDelay() { return maxDelay; }
  public long getTimeout() { return timeout; }
}
