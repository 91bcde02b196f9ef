/*
 * Forwards user identification, events and screen views to AnalyticsTracker, but only after
 * loading the stored auth data and confirming that its serialized AuthState is authorized. Each
 * public call reloads the auth data. If the check fails, the call does nothing and returns Unit,
 * and nothing is queued or retried.
 */
package app.analytics

import app.model.LoadResult
import app.usecase.LoadDataUseCase
import javax.inject.Inject
import net.openid.appauth.AuthState

class AnalyticsTracker2 @Inject constructor(
    private val analyticsManager: AnalyticsTracker,
    private val authDataUseCase: LoadDataUseCase
) {

    /**
     * The identity hash code tells apart the printed logs of separate instances.
     */
    private val tag = AnalyticsTracker2::class.simpleName + '-' + hashCode()

    // Runs the action only when stored auth data is present and passes the auth state check.
    private suspend fun withAuthorization(action: suspend () -> Unit) {
        val result = authDataUseCase.execute(LoadDataUseCase.Params())
        if (result is LoadResult.Success) {
            val data = result.data
            // An empty string skips deserialization, so the action is dropped.
            if (data.authState.isNotEmpty()) {
                val authState = AuthState.jsonDeserialize(data.authState)
                // A failed load, a null state or an unauthorized state all fall through, so the
                // action never runs.
                if (authState != null && authState.isAuthorized) {
                    action.invoke()
                }
            }
        }
    }

    suspend fun identifyUser(id: String, user: AnalyticsUser) = withAuthorization {
        println("$tag: identify user: $user with id: $id")
        analyticsManager.identify(id, user)
    }

    suspend fun sendEvent(event: AnalyticsEvent) = withAuthorization {
        println("$tag: send new event ${event.name} with params: ${event.getTrackingProperties()}")
        analyticsManager.track(event)
    }

    suspend fun trackScreen(screenName: String) = withAuthorization {
        println("$tag: track screen name: $screenName")
        analyticsManager.screen(screenName)
    }
}
