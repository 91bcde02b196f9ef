package app.auth;

import androidx.activity.ComponentActivity;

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
 * Builds AuthLauncher instances and fills in auth and serviceConfig from the providers.
 */
public final class ActivityAuthModule {
  /**
   * Read on every buildActivityAuth call rather than once. Each launcher gets whatever the
   * provider returns at that moment.
   */
  private final Provider<e_2> authorizationService;

  private final Provider<h_2> serviceConfig;

  public ActivityAuthModule(Provider<e_2> authorizationService,
      Provider<h_2> serviceConfig) {
    this.authorizationService = authorizationService;
    this.serviceConfig = serviceConfig;
  }

  public static ActivityAuthModule create(
      Provider<e_2> authorizationService,
      Provider<h_2> serviceConfig) {
    return new ActivityAuthModule(authorizationService, serviceConfig);
  }

  /**
   * Only constructs the launcher. auth and serviceConfig are not set here, so a launcher from this
   * method alone lacks them.
   */
  public static AuthLauncher provideInstance(
      ComponentActivity activity
      , g_2 authService
      , Function2<? super f_2, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super q_2, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super k_2, ? super AuthorizationException, Unit> endSessionCallback) {
    return new AuthLauncher(activity,authService,authorizationCallback,tokenCallback,endSessionCallback);
  }

  public AuthLauncher buildActivityAuth(
      ComponentActivity activity
      , g_2 authService
      , Function2<? super f_2, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super q_2, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super k_2, ? super AuthorizationException, Unit> endSessionCallback) {
    // AuthLauncher's constructor must not rely on auth or serviceConfig, because both are assigned
    // only after it returns.
    AuthLauncher instance = provideInstance(activity, authService, authorizationCallback, tokenCallback, endSessionCallback);
    // fields are injected after construction
    ActivityAuthInjector.setAuthorizationService(instance, authorizationService.get());
    ActivityAuthInjector.setConfiguration(instance, serviceConfig.get());
    return instance;
  }
}
