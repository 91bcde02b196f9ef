package com.selrodor.live.model.lightshow;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrodor.live.model.CUETriggerableBase;

import java.util.Collections;
import java.util.List;

/** A light show: its flashes in time order, and the alert shown with a flash of type alert. */
@Keep
public class LightShow extends CUETriggerableBase {
  @Nullable private List<Flash> sequence;
  @Nullable private String alertTitle;
  @Nullable private String alertBody;
  @Nullable private String alertButtonTitle;

  @NonNull
  public List<Flash> getSequence() {
    return sequence != null ? sequence : Collections.<Flash>emptyList();
  }

  @Nullable public String getAlertTitle() { return alertTitle; }
  @Nullable public String getAlertBody() { return alertBody; }
  @Nullable public String getAlertButtonTitle() { return alertButtonTitle; }
}
