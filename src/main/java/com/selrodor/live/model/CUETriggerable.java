package com.selrodor.live.model;

import androidx.annotation.NonNull;

/**
 * A service that a trigger starts: a light show (type 2), a selfie cam (3), a trivia game (4) or
 * a UPN (1).
 */
public interface CUETriggerable {
  @NonNull
  CUEService getService();

  /** Length of the show in milliseconds. */
  long getLength();

  int getType();
}
