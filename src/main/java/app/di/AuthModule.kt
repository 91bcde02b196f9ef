/*
 * Builds AppAuth objects for an OpenID Connect authorization-code sign-in from BuildConfig values.
 * The endpoint configuration feeds both the authorization request and the launcher factory. None
 * of these providers is scoped, so each injection builds fresh objects.
 */
package app.di

import android.content.Context
import android.net.Uri
import app.auth.ActivityAuthFactory
import app.auth.ActivityAuthModule
import app.auth.AuthLauncher
import app.config.BuildConfig
import dagger.Module
import dagger.Provides
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import javax.inject.Provider
import net.openid.appauth.ResponseTypeValues

@Module
open class AuthModule {
    @Provides
    fun createServiceConfiguration(): AuthorizationServiceConfiguration {
        // The discovery document is null, so the authorization, token and logout endpoints are
        // taken directly from BuildConfig.
        return AuthorizationServiceConfiguration(
            Uri.parse(String(BuildConfig.OPEN_ID_AUTH_ENDPOINT)),
            Uri.parse(String(BuildConfig.OPEN_ID_TOKEN_ENDPOINT)),
            null,
            Uri.parse(String(BuildConfig.OPEN_ID_LOGOUT_ENDPOINT))
        )
    }

    @Provides
    fun createAuthorizationService(context: Context): AuthorizationService {
        return AuthorizationService(context)
    }

    @Provides
    fun createAuthorizationRequest(serviceConfig: AuthorizationServiceConfiguration): AuthorizationRequest {
        // Asks for an authorization code at the redirect URI. The OpenID prompt value "login"
        // makes the server show its login screen even when a session already exists.
        return AuthorizationRequest
            .Builder(
                serviceConfig,
                String(BuildConfig.OPEN_ID_CLIENT_ID),
                ResponseTypeValues.CODE,
                Uri.parse(String(BuildConfig.OPEN_ID_REDIRECT_URI))
            )
            .setScopes(*BuildConfig.OPEN_ID_SCOPES)
            .setPrompt("login")
            .build()
    }

    /**
     * The activities' sign-in launchers, each built with the request and configuration above.
     */
    @Provides
    fun createAuthLauncherFactory(
        request: Provider<AuthorizationRequest>,
        serviceConfig: Provider<AuthorizationServiceConfiguration>
    ): AuthLauncher.AuthLauncherFactory = ActivityAuthFactory.create(ActivityAuthModule.create(request, serviceConfig)).get()
}
