package app.usecase

import app.model.LoadResult
import app.model.media.MediaContent
import app.model.media.MediaContentResponse
import app.repository2.AuthService
import app.repository2.ConfigSource
import javax.inject.Inject

class FetchAlbumsUseCase
@Inject constructor(
    private val repository: AuthService,
    configRepository: ConfigSource
) : LoginUseCase<MediaContent>(repository, configRepository) {

    // This supplies LoginUseCase's session request, passing the params unchanged to
    // fetchSessionEntity. The result is typed to MediaContent rather than MediaBucket.
    override suspend fun requestLogin(authToken: String, params: LoginParams): LoadResult<MediaContentResponse<MediaContent>> {
        return repository.fetchSessionEntity(authToken, params.realm, params.apiKey, params.app, params.url)
    }
}
