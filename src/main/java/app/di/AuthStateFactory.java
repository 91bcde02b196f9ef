/*
 * Produces an AppAuth AuthorizationService from a Context by calling
 * AuthModule.createAuthorizationService. get() pulls the Context from the provider on every call
 * and routes it through the static provideAuthState, which turns a null result into
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

public final class AuthStateFactory implements Factory<AuthorizationService> {
  private final AuthModule module;

  private final Provider<Context> provider;

  public AuthStateFactory(AuthModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuthorizationService get() {
    return provideAuthState(module, provider.get());
  }

  public static AuthStateFactory create(AuthModule module, Provider<Context> provider) {
    return new AuthStateFactory(module, provider);
  }

  /**
   * The Context itself is not checked; only the module's return value is null-checked.
   */
  public static AuthorizationService provideAuthState(AuthModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createAuthorizationService(context));
  }
}
