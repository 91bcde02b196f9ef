/*
 * Keeps the AppAuth state as a string in the injected store and uses it to delete the user's
 * account on the B2C service. saveAuthData and getAuthData wrap the store's write and read in
 * LoadResult. clearAuth first gets an access token from performActionWithFreshTokens. It then
 * sends that token as a Bearer header to the URL built from the config. If the call succeeds, it
 * overwrites the stored state with an empty AuthState.
 */
package app.auth2

import app.datasource.AuthDataDataSource
import app.di.B2cApi
import app.entity.AuthDataEntity
import app.cms.ConfigEntity
import app.logging.Logger
import app.model.LoadResult
import app.repository.ValueHolder
import app.util.toAzureUrl
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AuthRepository @Inject constructor(
    private val store: ValueHolder,
    private val authService: AuthorizationService,
    private val authorizationServiceConfiguration: AuthorizationServiceConfiguration,
    private val api: B2cApi
) : AuthDataDataSource {

    /**
     * Only the entity's authState string is written, and the same entity is returned on success.
     * Any throwable from the store becomes a failure result.
     */
    override suspend fun saveAuthData(data: AuthDataEntity): LoadResult<AuthDataEntity> {
        return try {
            store.setValue(data.authState)
            LoadResult.success(data)
        } catch (e: Throwable) {
            e.printStackTrace()
            LoadResult.failure(IllegalStateException("get AuthDataEntity failed", e))
        }
    }

    override suspend fun getAuthData(): LoadResult<AuthDataEntity> {
        return try {
            // Whatever string the store holds, even an empty one, is wrapped. Emptiness is checked
            // only in performActionWithFreshTokens.
            val azureB2cSettings = AuthDataEntity(store.get())
            LoadResult.success(azureB2cSettings)
        } catch (e: Throwable) {
            e.printStackTrace()
            LoadResult.failure(IllegalStateException("get AuthDataEntity failed", e))
        }
    }

    override suspend fun clearAuth(
        config: ConfigEntity,
        authData: AuthDataEntity
    ): LoadResult<Boolean> {
        return try {
            // The stored state holds the tokens; a fresh access token is taken from it.
            val authToken = when (val token = performActionWithFreshTokens()) {
                is LoadResult.Success -> token.data
                is LoadResult.Error -> return token
            }
            // A token failure has already been returned unchanged above, so the delete request is
            // only sent with a non-empty token.
            val accountDeletionUrl = config.azureb2c.toAzureUrl()
            val authHeader = "Bearer $authToken"
            val response = api.deleteResource(
                accountDeletionUrl,
                authHeader
            )
            // A non-successful response leaves the stored state untouched and yields a failure.
            if (response.isSuccessful) {
                // Reset the stored auth state to a fresh, unauthenticated one
                val authState = AuthState(authorizationServiceConfiguration)
                val authStateString = authState.jsonSerializeString()
                store.setValue(authStateString)
                LoadResult.success(true)
            } else {
                LoadResult.failure(IllegalArgumentException("Error deleting user account"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error(e.localizedMessage)
            LoadResult.failure(IllegalStateException("Error deleting user account", e))
        }
    }

    /**
     * Bridges AppAuth's callback API to a suspend function, and each branch resumes the
     * continuation exactly once. AuthState refreshes the access token when it has expired, or
     * otherwise hands back the current one.
     */
    override suspend fun performActionWithFreshTokens(): LoadResult<String> =
        suspendCoroutine { continuation ->

            Logger.debug("performActionWithFreshTokens")

            val authStateString = store.get()

            // Both an empty string and an empty JSON object count as having no state, so
            // deserialization is never attempted for them.
            if (authStateString.isEmpty() || authStateString == "{}") {
                Logger.debug("performActionWithFreshTokens, authStateString is Empty")

                val loadResult = LoadResult.failure(IllegalStateException("get AuthDataEntity failed"))
                continuation.resume(loadResult)

                // This returns only from the lambda, so no callback is registered after the early
                // resume.
                return@suspendCoroutine
            }

            val authState = AuthState.jsonDeserialize(authStateString)
            authState.performActionWithFreshTokens(authService, object : AuthState.AuthStateAction {
                override fun execute(
                    accessToken: String?,
                    unusedIdToken: String?,
                    authorizationException: AuthorizationException?
                ) {
                    Logger.debug("performActionWithFreshTokens end")

                    // An authorization error takes precedence over any token, and its error code
                    // becomes the exception message.
                    if (authorizationException != null) {
                        val loadResult = LoadResult.failure(IllegalStateException(authorizationException.error))
                        continuation.resume(loadResult)
                    } else {
                        // A null and an empty token are both treated as a failure.
                        if (accessToken.isNullOrEmpty()) {
                            val loadResult = LoadResult.failure(IllegalStateException("Empty AccessToken"))
                            continuation.resume(loadResult)
                        } else {
                            Logger.debug("performActionWithFreshTokens, new token received")

                            val loadResult = LoadResult.success(accessToken)
                            continuation.resume(loadResult)
                        }
                    }
                }
            })
        }
}
