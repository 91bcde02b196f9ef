package app.usecase

import app.model.LoadResult
import app.model.vbtv.VbtvContent
import app.model.vbtv.VbtvContentResponse
import app.repository2.AuthService
import app.repository2.ConfigSource
import javax.inject.Inject

class FetchAlbumsUseCase
@Inject constructor(
    private val repository: AuthService,
    configRepository: ConfigSource
) : LoginUseCase<VbtvContent>(repository, configRepository) {

    // This supplies LoginUseCase's session request, passing the params unchanged to
    // fetchSessionEntity. The result is typed to VbtvContent rather than VbtvBucket.
    override suspend fun requestLogin(authToken: String, params: Params): LoadResult<VbtvContentResponse<VbtvContent>> {
        return repository.fetchSessionEntity(authToken, params.realm, params.apiKey, params.app, params.url)
    }
}
