/*
 * Adapts FragmentAuthModule to the AuthLauncher2.AuthLauncherFactory interface, so that a
 * dependency graph can hand out a factory that builds an AuthLauncher2 for each fragment. The
 * instance create method passes every argument unchanged to FragmentAuthModule.buildFragmentAuth.
 * That method constructs the launcher and then fills in its request and configuration fields.
 */
package app.auth;

import androidx.fragment.app.Fragment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.EndSessionResponse;
import net.openid.appauth.TokenResponse;

public final class FragmentAuthFactory implements AuthLauncher2.AuthLauncherFactory {
  private final FragmentAuthModule module;

  FragmentAuthFactory(FragmentAuthModule module) {
    this.module = module;
  }

  @Override
  public AuthLauncher2 create(
      Fragment fragment
      , AuthorizationService authService
      , Function2<? super AuthorizationResponse, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super TokenResponse, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super EndSessionResponse, ? super AuthorizationException, Unit> endSessionCallback) {
    return module.buildFragmentAuth(fragment, authService, authorizationCallback, tokenCallback, endSessionCallback);
  }

  public static Provider<AuthLauncher2.AuthLauncherFactory> create(FragmentAuthModule module) {
    // InstanceFactory gives back this one factory object on every get(), so all callers share the
    // same factory and the same module.
    return InstanceFactory.create(new FragmentAuthFactory(module));
  }
}
