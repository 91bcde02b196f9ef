package app.auth;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.e_2;
import net.openid.appauth.f_2;
import net.openid.appauth.g_2;
import net.openid.appauth.h_2;
import net.openid.appauth.k_2;
import net.openid.appauth.q_2;

/**
 * Builds AuthLauncher2 instances and fills in authRequest and authServiceConfig from the
 * providers.
 */
public final class FragmentAuthModule {
  /**
   * Read on every buildFragmentAuth call rather than once. Each launcher gets whatever the
   * provider returns at that moment.
   */
  private final Provider<e_2> authorizationService;

  private final Provider<h_2> serviceConfig;

  public FragmentAuthModule(Provider<e_2> authorizationService,
      Provider<h_2> serviceConfig) {
    this.authorizationService = authorizationService;
    this.serviceConfig = serviceConfig;
  }

  public static FragmentAuthModule create(
      Provider<e_2> authorizationService,
      Provider<h_2> serviceConfig) {
    return new FragmentAuthModule(authorizationService, serviceConfig);
  }

  /**
   * Only constructs the launcher. authRequest and authServiceConfig are not set here, so a
   * launcher from this method alone lacks them.
   */
  public static AuthLauncher2 provideInstance(
      Fragment fragment
      , g_2 authService
      , Function2<? super f_2, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super q_2, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super k_2, ? super AuthorizationException, Unit> endSessionCallback) {
    return new AuthLauncher2(fragment,authService,authorizationCallback,tokenCallback,endSessionCallback);
  }

  public AuthLauncher2 buildFragmentAuth(
      Fragment fragment
      , g_2 authService
      , Function2<? super f_2, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super q_2, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super k_2, ? super AuthorizationException, Unit> endSessionCallback) {
    // AuthLauncher2's constructor must not rely on authRequest or authServiceConfig, because both
    // are assigned afterwards.
    AuthLauncher2 instance = provideInstance(fragment, authService, authorizationCallback, tokenCallback, endSessionCallback);
    // fields are injected after construction
    FragmentAuthInjector.setAuthorizationService(instance, authorizationService.get());
    FragmentAuthInjector.setConfiguration(instance, serviceConfig.get());
    return instance;
  }
}
