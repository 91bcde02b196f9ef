package app.usecase

import app.model.LoadResult
import app.model.vbtv.VbtvBucket
import app.model.vbtv.VbtvContentResponse
import app.repository2.AuthService
import app.repository2.ConfigSource
import javax.inject.Inject

class FetchItemsUseCase
@Inject constructor(
    private val repository: AuthService,
    configRepository: ConfigSource
) : LoginUseCase<VbtvBucket>(repository, configRepository) {

    // Only the session request is specific here, and it uses fetchSession, typed to VbtvBucket.
    // The rest of the login flow comes from LoginUseCase.
    override suspend fun requestLogin(authToken: String, params: Params): LoadResult<VbtvContentResponse<VbtvBucket>> {
        return repository.fetchSession(authToken, params.realm, params.apiKey, params.app, params.url)
    }
}
