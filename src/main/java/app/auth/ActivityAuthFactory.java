/*
 * Adapts ActivityAuthModule to the AuthLauncher.AuthLauncherFactory interface, so that a
 * dependency graph can hand out a factory that builds an AuthLauncher for each activity. The
 * instance create method passes every argument unchanged to ActivityAuthModule.buildActivityAuth.
 * That method constructs the launcher and then fills in its request and configuration fields.
 */
package app.auth;

import androidx.activity.ComponentActivity;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.EndSessionResponse;
import net.openid.appauth.TokenResponse;

public final class ActivityAuthFactory implements AuthLauncher.AuthLauncherFactory {
  private final ActivityAuthModule module;

  ActivityAuthFactory(ActivityAuthModule module) {
    this.module = module;
  }

  @Override
  public AuthLauncher create(
      ComponentActivity activity
      , AuthorizationService authService
      , Function2<? super AuthorizationResponse, ? super AuthorizationException, Unit> authorizationCallback
      , Function2<? super TokenResponse, ? super AuthorizationException, Unit> tokenCallback,
      Function2<? super EndSessionResponse, ? super AuthorizationException, Unit> endSessionCallback) {
    return module.buildActivityAuth(activity, authService, authorizationCallback, tokenCallback, endSessionCallback);
  }

  public static Provider<AuthLauncher.AuthLauncherFactory> create(ActivityAuthModule module) {
    // InstanceFactory gives back this one factory object on every get(), so all callers share the
    // same factory and the same module.
    return InstanceFactory.create(new ActivityAuthFactory(module));
  }
}
