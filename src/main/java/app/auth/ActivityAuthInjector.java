/*
 * Writes an AuthorizationRequest into AuthLauncher.auth and a service configuration into
 * AuthLauncher.serviceConfig; ActivityAuthModule.buildActivityAuth calls both right after it
 * constructs each launcher.
 */
package app.auth;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class ActivityAuthInjector {
  public static void setAuthorizationService(AuthLauncher instance,
      AuthorizationRequest authorizationService) {
    instance.auth = authorizationService;
  }

  public static void setConfiguration(AuthLauncher instance,
      AuthorizationServiceConfiguration configuration) {
    instance.serviceConfig = configuration;
  }
}
