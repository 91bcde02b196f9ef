package analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger;

/**
 * The analytics facade of the live-event module. Events, errors and exceptions go to the app's
 * log under the tag "CUEAnalytics".
 */
public final class Analytics2 {
  private static final String TAG = "CUEAnalytics";

  private Analytics2() {
  }

  public static void logEvent(@Nullable Context context, @NonNull AnalyticsEvent event) {
    Logger.INSTANCE.tag(TAG).info(event.getName() + " " + event.getParams());
  }

  public static void logError(@Nullable Context context, @NonNull String message) {
    Logger.INSTANCE.tag(TAG).error(message);
  }

  public static void logException(@Nullable Context context, @NonNull String message,
                                  @NonNull Throwable throwable) {
    Logger.INSTANCE.tag(TAG).error(message + ": " + throwable);
  }
}
