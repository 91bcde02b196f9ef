package app.auth;

import androidx.fragment.app.Fragment;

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
 * Each get call builds a new AuthLauncher2 through the module, so launchers are never shared
 * between calls.
 */
public final class FragmentAuthFactory implements AuthLauncher2.AuthLauncher2Factory {
  private final FragmentAuthModule module;

  FragmentAuthFactory(FragmentAuthModule module) {
    this.module = module;
  }

  @Override
  public AuthLauncher2 get(
      Fragment fragment
      , g_2 authService
      , Function2<? super f_2, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super q_2, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super k_2, ? super AuthorizationException, Unit> endSessionCallback) {
    return module.buildFragmentAuth(fragment, authService, authorizationCallback, tokenCallback, endSessionCallback);
  }

  /**
   * The constructor is package-private, so this is how code outside the package obtains the
   * factory.
   */
  public static Provider<AuthLauncher2.AuthLauncher2Factory> create(FragmentAuthModule module) {
    return Providers.of(new FragmentAuthFactory(module));
  }
}
