package com.selrodor.live.fragments;

/** A CUE screen that may handle the back press. */
public interface CUEDataHost {
  /** @return true when the screen handled the back press. */
  boolean onBackPressed();
}
