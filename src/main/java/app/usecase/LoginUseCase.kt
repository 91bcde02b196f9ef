package app.usecase

import app.model.LoadResult
import app.model.tryGet
import app.model.vbtv.VbtvContentResponse
import app.model.vbtv.VbtvLogin
import app.repository2.AuthService
import app.repository2.ConfigSource

abstract class LoginUseCase<T>(
    private val repository: AuthService,
    private val configRepository: ConfigSource
) : UseCase<LoginUseCase.Params, T>() {

    override suspend fun execute(params: Params): LoadResult<T> {
        // Already authenticated first try.
        // If unauthorized
        //   - authenticate with repository.login
        //   - persist the vbtvLogin.authorisationToken to userPreferences.vbtvAuthToken
        //   - perform the retrieve with authorisationToken
        // If retrieval with second login fails, return LoadResult.Error
        // If retrieve succeeds, return content

        val config = configRepository.fetchConfig().tryGet { return it }
        // Without stored preferences no token can be kept, so fail before contacting the server.
        val preferences = config.userPreferences ?: return LoadResult.failure(Exception("preferences not set yet"))

        // An empty token means none is saved yet, so log in before requesting.
        return if (preferences.vbtvAuthToken.isNotEmpty()) {
            login(preferences.vbtvAuthToken, params)
        } else {
            repository.login(params.realm, params.apiKey, params.app, params.loginUrl).tryGet { return it }.let { vbtvLogin ->
                saveVbtvLogin(vbtvLogin)
                login(vbtvLogin.authorisationToken, params)
            }
        }
    }

    suspend fun login(authToken: String, params: Params): LoadResult<T> {
        val response = requestLogin(authToken, params).tryGet { return it }
        // One re-login and retry per call; the retried response's content is returned without
        // rechecking its status, or a failure if it has no content.
        return if (response.unauthorized) {
            val vbtvLogin = repository.login(params.realm, params.apiKey, params.app, params.loginUrl).tryGet { return it }
            saveVbtvLogin(vbtvLogin)
            val vbtvContent = requestLogin(vbtvLogin.authorisationToken, params).tryGet { return it }
            val content = vbtvContent.content ?: return LoadResult.failure(Exception("no content after re-login"))
            LoadResult.success(content)
        } else {
            LoadResult.success(response.content!!)
        }
    }

    /**
     * Subclasses send the authenticated request; a failure result here is returned to the caller
     * as-is.
     */
    abstract suspend fun requestLogin(authToken: String, params: Params): LoadResult<VbtvContentResponse<T>>

    private suspend fun saveVbtvLogin(vbtvLogin: VbtvLogin) {
        // If config or preferences can't be read, the token isn't persisted, yet login continues
        // with it.
        val preferences = configRepository.fetchConfig().tryGet { return }.userPreferences ?: return
        preferences.vbtvAuthToken = vbtvLogin.authorisationToken
        configRepository.savePreferences(preferences)
    }

    data class Params(
        val realm: String,
        val apiKey: String,
        val app: String,
        val url: String,
        val loginUrl: String
    )
}
