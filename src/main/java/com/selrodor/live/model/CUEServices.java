/*
 * Holds one list per service kind as Gson reads them; each getter returns its list as read, so a
 * kind missing from the document gives null, not an empty list.
 */
package com.selrodor.live.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.selrodor.live.model.lightshow.LightShow;
import com.selrodor.live.model.selfiecam.SelfieCam;
import com.selrodor.live.model.trivia.TriviaGame;
import com.selrodor.live.model.upn.CUEUpnContainer;

import java.util.List;

/** The services of a CUE data document, by kind. */
@Keep
public class CUEServices {
  @Nullable private List<LightShow> lightShows;
  @Nullable private List<SelfieCam> selfieCams;
  /**
   * The trivia fragment searches this list in order, and the first game that matches the tone is
   * the one played.
   */
  @Nullable private List<TriviaGame> triviaGames;
  @Nullable private List<CUEUpnContainer> upns;

  @Nullable public List<LightShow> getLightShows() { return lightShows; }
  @Nullable public List<SelfieCam> getSelfieCams() { return selfieCams; }
  @Nullable public List<TriviaGame> getTriviaGames() { return triviaGames; }
  @Nullable public List<CUEUpnContainer> getUpns() { return upns; }
}
