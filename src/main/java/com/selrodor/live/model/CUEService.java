package com.selrodor.live.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

/** The id of a service and the trigger symbols that start it. */
@Keep
public class CUEService {
  private int id;
  @Nullable private List<CUETrigger> triggers;

  public int getId() { return id; }
  @Nullable public List<CUETrigger> getTriggers() { return triggers; }
}
