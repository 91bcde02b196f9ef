package com.selrodor.live;

import androidx.annotation.NonNull;

/** Asks the user for the permissions of the CUE screens. */
public interface CUEPermissionController {
  void requestPermissions(@NonNull String[] permissions);

  /** The onboarding is done: the permissions were granted or skipped. */
  void onPermissionsAccepted();
}
