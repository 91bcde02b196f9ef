package com.selrodor.live;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.selrodor.live.model.CUETone;

/** Told by the selfie cam when it starts and when its picture is shared. */
public interface SelfieCamListener {
  void onSelfieCamStarted(@NonNull CUETone tone);

  void onSelfieCamResult(@NonNull Uri picture);
}
