/*
 * Supplies an AppAuth AuthorizationServiceConfiguration from
 * AuthModule.createServiceConfiguration, with no other inputs. get() and the static
 * provideAuthConfig make the same call, and a null configuration raises NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AuthConfigFactory implements Factory<AuthorizationServiceConfiguration> {
  /**
   * The factory's only state. A null module is not caught at construction; it fails at the first
   * get().
   */
  private final AuthModule module;

  public AuthConfigFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    return provideAuthConfig(module);
  }

  public static AuthConfigFactory create(AuthModule module) {
    return new AuthConfigFactory(module);
  }

  public static AuthorizationServiceConfiguration provideAuthConfig(AuthModule module) {
    return Preconditions.checkNotNullFromProvides(module.createServiceConfiguration());
  }
}
