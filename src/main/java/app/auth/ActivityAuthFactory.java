package app.auth;

import androidx.activity.ComponentActivity;

import inject.Providers;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.f_2;
import net.openid.appauth.g_2;
import net.openid.appauth.k_2;
import net.openid.appauth.q_2;

/**
 * Each get call builds a new AuthLauncher through the module, so launchers are never shared
 * between calls.
 */
public final class ActivityAuthFactory implements AuthLauncher.AuthLauncherFactory {
  private final ActivityAuthModule module;

  ActivityAuthFactory(ActivityAuthModule module) {
    this.module = module;
  }

  @Override
  public AuthLauncher get(
      ComponentActivity activity
      , g_2 authService
      , Function2<? super f_2, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super q_2, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super k_2, ? super AuthorizationException, Unit> endSessionCallback) {
    return module.buildActivityAuth(activity, authService, authorizationCallback, tokenCallback, endSessionCallback);
  }

  /**
   * The constructor is package-private, so this is how code outside the package obtains the
   * factory.
   */
  public static Provider<AuthLauncher.AuthLauncherFactory> create(ActivityAuthModule module) {
    return Providers.of(new ActivityAuthFactory(module));
  }
}
