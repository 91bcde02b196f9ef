package app.usecase

import app.model.LoadResult
import app.model.media.MediaBucket
import app.model.media.MediaContentResponse
import app.repository2.AuthService
import app.repository2.ConfigSource
import javax.inject.Inject

class FetchItemsUseCase
@Inject constructor(
    private val repository: AuthService,
    configRepository: ConfigSource
) : LoginUseCase<MediaBucket>(repository, configRepository) {

    // Only the session request is specific here, and it uses fetchSession, typed to MediaBucket.
    // The rest of the login flow comes from LoginUseCase.
    override suspend fun requestLogin(authToken: String, params: LoginParams): LoadResult<MediaContentResponse<MediaBucket>> {
        return repository.fetchSession(authToken, params.realm, params.apiKey, params.app, params.url)
    }
}
