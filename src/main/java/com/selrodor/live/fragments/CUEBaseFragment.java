package com.selrodor.live.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selrodor.live.model.CUETone;

/**
 * A CUE screen started by a tone, which it reads from the "cue:tone" argument.
 */
public abstract class CUEBaseFragment extends CUEDataFragment {

  public static final String ARG_CUE_TONE = "cue:tone";

  /**
   * @return true while the screen plays its show; a new tone does not replace it then.
   */
  public abstract boolean isRunning();

  /**
   * A screen that cannot start without a tone throws from getTone when it has none.
   */
  protected boolean isToneRequired() {
    return false;
  }

  /**
   * The tone of the arguments; without one an empty tone, unless the screen requires a tone.
   */
  @NonNull
  public CUETone getTone() {
    final Bundle arguments = getArguments();
    final CUETone tone = arguments != null ? arguments.getParcelable(ARG_CUE_TONE) : null;
    if (tone != null) {
      return tone;
    }
    if (isToneRequired()) {
      throw new IllegalStateException("No tone in the arguments of " + getClass().getSimpleName());
    }
    return CUETone.empty("");
  }
}
