/*
 * Builds AuthLauncher2 objects for a fragment in two stages. First it constructs the launcher with
 * the fragment, the AuthorizationService and the three result callbacks. Then it injects an
 * AuthorizationRequest and an AuthorizationServiceConfiguration taken from the two providers it
 * holds. FragmentAuthFactory calls buildFragmentAuth, while provideInstance is only the
 * constructor step and sets neither field. The providers are read on each build, so every launcher
 * gets whatever they return at that moment.
 */
package app.auth;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionResponse;
import net.openid.appauth.TokenResponse;

public final class FragmentAuthModule {
  /**
   * Source of the AuthorizationRequest stored into AuthLauncher2.auth; its get() is called once
   * per buildFragmentAuth call.
   */
  private final Provider<AuthorizationRequest> authorizationService;

  private final Provider<AuthorizationServiceConfiguration> serviceConfig;

  public FragmentAuthModule(Provider<AuthorizationRequest> authorizationService,
      Provider<AuthorizationServiceConfiguration> serviceConfig) {
    this.authorizationService = authorizationService;
    this.serviceConfig = serviceConfig;
  }

  public static FragmentAuthModule create(
      Provider<AuthorizationRequest> authorizationService,
      Provider<AuthorizationServiceConfiguration> serviceConfig) {
    return new FragmentAuthModule(authorizationService, serviceConfig);
  }

  public static AuthLauncher2 provideInstance(
      Fragment fragment
      , AuthorizationService authService
      , Function2<? super AuthorizationResponse, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super TokenResponse, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super EndSessionResponse, ? super AuthorizationException, Unit> endSessionCallback) {
    return new AuthLauncher2(fragment,authService,authorizationCallback,tokenCallback,endSessionCallback);
  }

  public AuthLauncher2 buildFragmentAuth(
      Fragment fragment
      , AuthorizationService authService
      , Function2<? super AuthorizationResponse, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super TokenResponse, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super EndSessionResponse, ? super AuthorizationException, Unit> endSessionCallback) {
    // Construction comes first because the injector needs an existing instance to write into; a
    // launcher taken straight from provideInstance has neither auth nor authServiceConfig set by
    // this code.
    AuthLauncher2 instance = provideInstance(fragment, authService, authorizationCallback, tokenCallback, endSessionCallback);
    // fields are injected after construction
    FragmentAuthInjector.setAuthorizationService(instance, authorizationService.get());
    FragmentAuthInjector.setConfiguration(instance, serviceConfig.get());
    return instance;
  }
}
