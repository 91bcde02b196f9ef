package com.selrodor.live;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Switches of the live-event module that the app or its tests set at run time.
 */
public final class AppFlags {

  /** Set to keep parse failures and other reports away from analytics. */
  public static final AtomicBoolean analyticsDisabled = new AtomicBoolean(false);

  /** Set to keep the camera closed on every CUE screen. */
  public static final AtomicBoolean cameraDisabled = new AtomicBoolean(false);

  /** Name of the CUE data document bundled in the assets. */
  public static final String cueDataAssetName = "CUEData.json";

  private AppFlags() {
  }
}
