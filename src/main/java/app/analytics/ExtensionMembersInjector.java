package app.analytics;

import com.android.app.manager.PushWooshNotificationServiceExtension;

/**
 * Writes the push extension's injected field, which must stay visible to this package.
 */
public final class ExtensionMembersInjector {
  public static void injectMembers(PushWooshNotificationServiceExtension instance,
      AnalyticsTracker2 userAnalyticsManager) {
    instance.userAnalyticsManager = userAnalyticsManager;
  }
}
