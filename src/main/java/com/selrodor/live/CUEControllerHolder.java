package com.selrodor.live;

/** Holds the CUEController of the CUE screens. */
public interface CUEControllerHolder {
  /** CUEController.MODE_DEFAULT or MODE_DEMO. */
  void setMode(int mode);

  void startToneListening();

  void stopToneListening();
}
