package app.auth;

import net.openid.appauth.e_2;
import net.openid.appauth.h_2;

/**
 * Writes AuthLauncher2's fields directly, so those fields must stay visible to this package.
 */
public final class FragmentAuthInjector {
  public static void setAuthorizationService(AuthLauncher2 instance,
      e_2 authorizationService) {
    instance.authRequest = authorizationService;
  }

  public static void setConfiguration(AuthLauncher2 instance,
      h_2 configuration) {
    instance.authServiceConfig = configuration;
  }
}
