/*
 * Builds an AppAuth AuthorizationRequest from the AuthorizationServiceConfiguration that the
 * injected provider yields, via AuthModule.createAuthorizationRequest. Because get() asks the
 * provider each time, the request is built from whatever configuration the provider returns at
 * that moment. A null request triggers NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AuthServiceFactory implements Factory<AuthorizationRequest> {
  private final AuthModule module;

  /**
   * Resolved inside get() before the module is called, so a failure here surfaces before any
   * request is built.
   */
  private final Provider<AuthorizationServiceConfiguration> provider;

  public AuthServiceFactory(AuthModule module,
      Provider<AuthorizationServiceConfiguration> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuthorizationRequest get() {
    return provideAuthService(module, provider.get());
  }

  public static AuthServiceFactory create(AuthModule module,
      Provider<AuthorizationServiceConfiguration> provider) {
    return new AuthServiceFactory(module, provider);
  }

  public static AuthorizationRequest provideAuthService(AuthModule module,
      AuthorizationServiceConfiguration config) {
    return Preconditions.checkNotNullFromProvides(module.createAuthorizationRequest(config));
  }
}
