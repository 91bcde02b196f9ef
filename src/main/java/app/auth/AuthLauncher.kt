/*
 * Runs an AppAuth login from a ComponentActivity. handleAuthState checks a stored state and,
 * unless it is authorized, launches the injected request through AuthContract. The result handler
 * passes the response to resultAuthorizationCallback. When that response carries a code, the code
 * is exchanged for tokens, which are reported to resultTokenCallback; otherwise the failure is
 * reported and logged. The auth field must be set before any launch.
 */
package app.auth

import androidx.activity.ComponentActivity
import app.logging.Logger
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.TokenResponse
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthLauncher(
    activity: ComponentActivity,
    val authService: AuthorizationService,
    resultAuthorizationCallback: ((AuthorizationResponse?, AuthorizationException?) -> Unit),
    resultTokenCallback: ((TokenResponse?, AuthorizationException?) -> Unit),
    logoutCallback: ((EndSessionResponse?, AuthorizationException?) -> Unit)
) {
    @Inject
    lateinit var auth: AuthorizationRequest

    /**
     * Registration runs during construction, and AndroidX requires it before the activity is
     * started, so this object must be built early in the activity's lifecycle.
     */
    private val launcher =
        activity.registerForActivityResult(AuthContract(authService)) { result ->
            result.response?.let { response ->
                response.authorizationCode?.let {
                    // The authorization callback fires before the token exchange starts, so
                    // callers see the code response first.
                    resultAuthorizationCallback(result.response, result.exception)
                    Logger.log("Authorization code received")
                    authService.performTokenRequest(
                        response.createTokenExchangeRequest(), object : AuthorizationService.TokenResponseCallback {
                        override fun onTokenRequestCompleted(
                            tokenResponse: TokenResponse?,
                            exception: AuthorizationException?
                        ) {
                            resultTokenCallback(tokenResponse, exception)
                        }
                    })
                    // Returning here skips the failure path below.
                    return@registerForActivityResult
                }
            }
            // Reached without a response or its authorization code; any result exception is passed to callers
            // and logged.
            resultAuthorizationCallback(result.response, result.exception)
            // Logs the result exception, or a placeholder Throwable when the response had no code
            // and no exception was present.
            Logger.error(result.exception ?: Throwable("No auth received"))
        }

    fun handleAuthState(
        state: net.openid.appauth.AuthState?,
        stateCallback: ((AuthState: AuthLauncher.AuthState) -> Unit)? = null
    ) {
        // A null state does nothing and never invokes the callback.
        state?.let {
            if (it.isAuthorized) {
                stateCallback?.invoke(AuthState.AUTHORIZED)
            } else if (it.needsTokenRefresh) {
                // A needed refresh relaunches full authorization, and the callback is told after
                // the launch, whereas the login branch below notifies first.
                launcher.launch(auth)
                stateCallback?.invoke(AuthState.NEEDSTOKENREFRESH)
            } else {
                stateCallback?.invoke(AuthState.LOGIN)
                launcher.launch(auth)
            }
        }
    }

    enum class AuthState {
        AUTHORIZED, NEEDSTOKENREFRESH, LOGIN
    }

    interface AuthLauncherFactory {
        fun create(
            activity: ComponentActivity,
            authService: AuthorizationService,
            resultAuthorizationCallback: ((AuthorizationResponse?, AuthorizationException?) -> Unit),
            resultTokenCallback: ((TokenResponse?, AuthorizationException?) -> Unit),
            logoutCallback: ((EndSessionResponse?, AuthorizationException?) -> Unit)
        ): AuthLauncher
    }

    @Inject
    lateinit var serviceConfig: AuthorizationServiceConfiguration
}
