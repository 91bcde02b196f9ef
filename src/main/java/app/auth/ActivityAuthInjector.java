package app.auth;

import net.openid.appauth.e_2;
import net.openid.appauth.h_2;

/**
 * Writes AuthLauncher's fields directly, so those fields must stay visible to this package.
 */
public final class ActivityAuthInjector {
  public static void setAuthorizationService(AuthLauncher instance,
      e_2 authorizationService) {
    instance.auth = authorizationService;
  }

  public static void setConfiguration(AuthLauncher instance,
      h_2 configuration) {
    instance.serviceConfig = configuration;
  }
}
