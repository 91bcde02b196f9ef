/*
 * Holds the current AppAuth AuthState, stores it as JSON through LoadDataUseCase and publishes it
 * on authStateEvent. The same use case is called with empty Params to read and with an
 * AuthDataEntity to write. loadAuthState restores the stored state. The two handle methods take
 * results from the sign-in flow, fold them into authState, save it, and then load the user profile
 * to identify the user for analytics. All loads and saves are launched in viewModelScope, so
 * callers never wait for them to finish.
 */
package app.auth

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapters.LiveResult
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsUser
import app.cms.ConfigEntity
import app.entity.AuthDataEntity
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import app.usecase.GetUserUseCase
import app.usecase.LoadDataUseCase
import app.logging.Logger
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import viewmodel.ResourceViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AuthViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfigUseCase: GetConfigUseCase,
    private val authDataUseCase: LoadDataUseCase,
    private val authorizationServiceConfiguration: AuthorizationServiceConfiguration,
    private val getUserProfile: GetUserUseCase,
    private val analyticsManager: AnalyticsTracker2
) : ResourceViewModel(application) {

    /**
     * Starts empty, bound to the injected configuration; loadAuthState and refreshAuthState
     * replace it, and the handlers update it in place.
     */
    private var authState: AuthState = AuthState(authorizationServiceConfiguration)
    val authStateEvent: LiveResult<AuthState> = LiveResult()
    /**
     * Receives the ConfigEntity loaded in init.
     */
    val userProfileEvent: LiveResult<ConfigEntity> = LiveResult()

    // Load the config once on start and publish it
    init {
        // Only a LoadResult.Success with non-null data is published; other results are dropped
        // without logging.
        viewModelScope.launch {
            val profile = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            (profile as? LoadResult.Success)?.data?.let {
                userProfileEvent.postSuccess(it)
            }
        }
    }

    private fun notifyAuthState() {
        authStateEvent.postSuccess(authState)
    }

    private fun loadUserProfile() {
        viewModelScope.launch {
            // Config is fetched again because the profile use case takes the ConfigEntity as its
            // parameter; a non-success at either step ends without any analytics call.
            val regProvider = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            (regProvider as? LoadResult.Success)?.data?.let {
                val profile = getUserProfile.execute(GetUserUseCase.Params(it))
                (profile as? LoadResult.Success)?.data?.let {
                    //If user logs in after a time period of say 5 minutes we know that
                    //this is an existing user, so no need to send events like campaigns, privacy etc
                    val isNewUser = it.createdDate?.let {
                        TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - it.time) > 5
                    } ?: true
                    //Also, only send these analytics details if we've not logged in before
                    val user = AnalyticsUser(
                        email = it.email,
                        agreedToTermsAndConditions = if(!isNewUser) it.agreedToTermsAndConditions else null,
                        agreedToPrivacyPolicy = if(!isNewUser) it.agreedToPrivacyPolicy else null,
                        residentMarketingAllowed = if(!isNewUser) it.residentMarketingAllowed else null,
                    )
                    // Runs for every loaded profile; the three consent fields are passed only when
                    // isNewUser is false and are null otherwise.
                    analyticsManager.identifyUser(it.id, user)
                    if(!isNewUser) {
                        analyticsManager.sendEvent(AnalyticsEvent.SignedUp)
                    }
                }
            }

        }
    }


    /**
     * Saves a fresh state but does not post it, so observers keep the previous value until the
     * next publish.
     */
    fun refreshAuthState() {
        viewModelScope.launch {
            authState = AuthState(authorizationServiceConfiguration)
            saveAuthState(authState.jsonSerializeString())
        }
    }

    fun loadAuthState() {
        viewModelScope.launch {
            (authDataUseCase.execute(LoadDataUseCase.Params())
                    as? LoadResult.Success)?.data?.let {

                    // An empty stored string, such as when nothing has been saved, yields a fresh
                    // AuthState instead of deserializing.
                    authState =
                        if (it.authState.isEmpty())
                            AuthState(authorizationServiceConfiguration)
                        else
                            AuthState.jsonDeserialize(it.authState)
                    notifyAuthState()
            }

        }
    }

    /**
     * The write is launched and the result of execute is ignored, so a failed save goes unnoticed
     * here.
     */
    fun saveAuthState(state: String) {
        viewModelScope.launch {
            authDataUseCase.execute(LoadDataUseCase.Params(AuthDataEntity(state)))
        }
    }

    fun handleAuthorizationResponse(
        response: AuthorizationResponse?,
        exception: AuthorizationException?
    ) {
        // An exception with a null response is only logged: the state is not updated, saved or
        // published.
        if(exception != null) Logger.error("auth exception: ${exception.errorDescription}")
        if(response != null) {
            // The state is serialized after the update, so the saved JSON includes this response;
            // unlike handleTokenResponse, nothing is posted to authStateEvent here.
            authState.update(response, exception)
            val serialized = authState.jsonSerializeString()
            saveAuthState(serialized)
            loadUserProfile()
        }
    }


    fun handleTokenResponse(
        response: TokenResponse?,
        exception: AuthorizationException?
    ) {
        if(exception != null) Logger.error("auth exception: ${exception.errorDescription}")
        if(response != null) {
            authState.update(response, exception)
            val serialized = authState.jsonSerializeString()
            saveAuthState(serialized)
            loadUserProfile()
        }
        // Posted on every call, even when both arguments are null, so observers learn that the
        // token step finished.
        notifyAuthState()
    }


}
