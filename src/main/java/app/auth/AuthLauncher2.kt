/*
 * Drives AppAuth sign-in and sign-out for a Fragment through two activity-result launchers, which
 * are registered when the object is built. checkAuthState and launchLogout look at an AuthState
 * and decide which launcher to start. A sign-in result always goes to resultAuthorizationCallback.
 * When that result carries an authorization code, the code is exchanged through authService and
 * the token result goes to resultCallback. Sign-out results go to logoutCallback. Because
 * registration happens in the constructor, instances must be built early in the fragment's
 * lifecycle, before it is past its created state.
 */
package app.auth

import android.net.Uri
import androidx.fragment.app.Fragment
import app.config.BuildConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.logging.Logger
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.TokenResponse
import javax.inject.Inject

class AuthLauncher2 @AssistedInject constructor(
    @Assisted fragment: Fragment,
    @Assisted authService: AuthorizationService,
    @Assisted resultAuthorizationCallback: (AuthorizationResponse?, AuthorizationException?) -> Unit,
    @Assisted resultCallback: (TokenResponse?, AuthorizationException?) -> Unit,
    @Assisted logoutCallback: (EndSessionResponse?, AuthorizationException?) -> Unit
) {

    /**
     * Lets callers supply the runtime fragment, service and callbacks, while the request and
     * configuration fields come from injection.
     */
    @AssistedFactory
    interface AuthLauncherFactory {
        fun create(
            fragment: Fragment,
            authorizationService: AuthorizationService,
            resultAuthorizationCallback: (AuthorizationResponse?, AuthorizationException?) -> Unit,
            resultCallback: (TokenResponse?, AuthorizationException?) -> Unit,
            logoutCallback: (EndSessionResponse?, AuthorizationException?) -> Unit
        ): AuthLauncher2
    }

    /**
     * Every launch in checkAuthState sends this request; being lateinit, it must be set before
     * either launch method runs.
     */
    @Inject lateinit var auth: AuthorizationRequest

    @Inject lateinit var authServiceConfig: AuthorizationServiceConfiguration


    /**
     * The authorization callback fires on both branches, so callers always receive the raw
     * response and error.
     */
    private val authLauncher = fragment.registerForActivityResult(
        AuthContract(authService)
    ) { res ->
        if (res.response?.authorizationCode != null) {
            resultAuthorizationCallback(res.response, res.exception)
            Logger.debug("authorization response received")
            // The !! holds because this branch runs only when the response has a code; the
            // exchange is asynchronous and its token or error is forwarded unchanged.
            authService.performTokenRequest(res.response?.createTokenExchangeRequest()!!) { tokenResponse, exception ->
                resultCallback(tokenResponse, exception)
            }
        } else {
            resultAuthorizationCallback(res.response, res.exception)
            // Without a code, resultCallback gets (null, null) so listeners waiting for tokens
            // still learn the flow ended.
            resultCallback(null, null)
            Logger.error(Throwable("No auth received"))
        }
    }


    private val logoutLauncher = fragment.registerForActivityResult(
        EndSessionContract(authService)
    ) {
        // Only a non-null end-session response reaches logoutCallback; a failure is logged and
        // logoutCallback is not called.
        if(it.endResponse != null) {
            logoutCallback(it.endResponse, it.exception)
        }
        else Logger.error(it.exception?.localizedMessage)
    }

    enum class AuthStatus {
        AUTHORIZED,
        NEEDSTOKENREFRESH,
        LOGIN
    }

    /**
     * A null state does nothing, not even invoking stateCallback. NEEDSTOKENREFRESH and LOGIN both
     * start the full sign-in launcher; they differ only in the status reported and in whether the
     * callback fires after or before the launch.
     */
    fun checkAuthState(
        state: AuthState?,
        stateCallback: ((AuthStatus) -> Unit)? = null
    ) {
        state?.run {
            when {
                isAuthorized -> {
                    stateCallback?.invoke(AuthStatus.AUTHORIZED)
                }
                needsTokenRefresh -> {
                    authLauncher.launch(auth)
                    stateCallback?.invoke(AuthStatus.NEEDSTOKENREFRESH)
                }
                else -> {
                    stateCallback?.invoke(AuthStatus.LOGIN)
                    authLauncher.launch(auth)
                }
            }
        }

    }

    /**
     * Sign-out starts only for an authorized state with a non-empty ID token; any other non-null
     * state falls through to the error log, and a null state does nothing.
     */
    fun launchLogout(
        state: AuthState?,
        stateCallback: ((AuthStatus) -> Unit)? = null
    ) {
        state?.run {
            when {
                isAuthorized -> {
                    idToken?.let {
                        when {
                            it.isNotEmpty() -> {
                                // The post-logout redirect is decoded from a UTF-8 byte array in
                                // BuildConfig, and the ID token is passed as the hint.
                                val request = EndSessionRequest.Builder(authServiceConfig)
                                    .setPostLogoutRedirectUri(Uri.parse(String(BuildConfig.OPEN_ID_REDIRECT_URI, Charsets.UTF_8)))
                                    .setIdTokenHint(it)
                                    .build()
                                logoutLauncher.launch(request)
                                // Returning here skips the error log below.
                                return
                            }
                            else -> {}
                        }
                    }
                }
            }
            Logger.error("error launching logout")
        }

    }

}
