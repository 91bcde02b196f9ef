package com.selrodor.live.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/** The fields every service kind reads from the data: service, length (ms) and type. */
@Keep
public abstract class CUETriggerableBase implements CUETriggerable {
  private CUEService service = new CUEService();
  private long length;
  private int type;

  @NonNull
  @Override
  public CUEService getService() { return service; }

  @Override
  public long getLength() { return length; }

  @Override
  public int getType() { return type; }
}
