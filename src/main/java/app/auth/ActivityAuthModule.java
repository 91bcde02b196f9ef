/*
 * Builds AuthLauncher objects for an activity in two stages. First it constructs the launcher with
 * the activity, the AuthorizationService and the three result callbacks. Then it injects an
 * AuthorizationRequest and an AuthorizationServiceConfiguration taken from the two providers it
 * holds. ActivityAuthFactory calls buildActivityAuth, while provideInstance is only the
 * constructor step and sets neither field. The providers are read on each build, so every launcher
 * gets whatever they return at that moment.
 */
package app.auth;

import androidx.activity.ComponentActivity;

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

public final class ActivityAuthModule {
  /**
   * Source of the AuthorizationRequest stored into AuthLauncher.auth; its get() is called once per
   * buildActivityAuth call.
   */
  private final Provider<AuthorizationRequest> authorizationService;

  private final Provider<AuthorizationServiceConfiguration> serviceConfig;

  public ActivityAuthModule(Provider<AuthorizationRequest> authorizationService,
      Provider<AuthorizationServiceConfiguration> serviceConfig) {
    this.authorizationService = authorizationService;
    this.serviceConfig = serviceConfig;
  }

  public static ActivityAuthModule create(
      Provider<AuthorizationRequest> authorizationService,
      Provider<AuthorizationServiceConfiguration> serviceConfig) {
    return new ActivityAuthModule(authorizationService, serviceConfig);
  }

  public static AuthLauncher provideInstance(
      ComponentActivity activity
      , AuthorizationService authService
      , Function2<? super AuthorizationResponse, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super TokenResponse, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super EndSessionResponse, ? super AuthorizationException, Unit> endSessionCallback) {
    return new AuthLauncher(activity,authService,authorizationCallback,tokenCallback,endSessionCallback);
  }

  public AuthLauncher buildActivityAuth(
      ComponentActivity activity
      , AuthorizationService authService
      , Function2<? super AuthorizationResponse, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super TokenResponse, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super EndSessionResponse, ? super AuthorizationException, Unit> endSessionCallback) {
    // Construction comes first because the injector needs an existing instance to write into; a
    // launcher taken straight from provideInstance has neither auth nor serviceConfig set by this
    // code.
    AuthLauncher instance = provideInstance(activity, authService, authorizationCallback, tokenCallback, endSessionCallback);
    // fields are injected after construction
    ActivityAuthInjector.setAuthorizationService(instance, authorizationService.get());
    ActivityAuthInjector.setConfiguration(instance, serviceConfig.get());
    return instance;
  }
}
