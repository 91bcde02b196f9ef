package com.selrodor.live.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class LiveDataUtils {

  private LiveDataUtils() {
  }

  /**
   * Observes the data for the owner, first dropping the observer if it was registered before, so
   * that an observer is never registered twice.
   */
  @MainThread
  public static <T> void reObserve(@NonNull LiveData<T> liveData, @NonNull LifecycleOwner owner,
                                   @NonNull Observer<T> observer) {
    liveData.removeObserver(observer);
    liveData.observe(owner, observer);
  }

  /**
   * An observer that does nothing: it keeps a LiveData active.
   */
  @NonNull
  public static <T> Observer<T> createDumbObserver() {
    return value -> {
    };
  }
}
