/*
 * Writes an AuthorizationRequest into AuthLauncher2.auth and a service configuration into
 * AuthLauncher2.authServiceConfig; FragmentAuthModule.buildFragmentAuth calls both right after it
 * constructs each launcher.
 */
package app.auth;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class FragmentAuthInjector {
  public static void setAuthorizationService(AuthLauncher2 instance,
      AuthorizationRequest authorizationService) {
    instance.auth = authorizationService;
  }

  public static void setConfiguration(AuthLauncher2 instance,
      AuthorizationServiceConfiguration configuration) {
    instance.authServiceConfig = configuration;
  }
}
