package app.usecase

import app.cms.ConfigEntity
import app.entity2.UserProfileEntity
import app.model.LoadResult
import app.repository2.UserProfileSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetUserUseCase @Inject constructor(private val userRepository: UserProfileSource) : UseCase<GetUserUseCase.Params, UserProfileEntity>() {
    data class Params(val configEntity: ConfigEntity)

    /**
     * Any exception but a cancellation thrown while loading the profile becomes a failed
     * LoadResult instead of reaching the caller.
     */
    override suspend fun execute(params: Params): LoadResult<UserProfileEntity> = try {
        userRepository.loadUserProfile(params.configEntity)
    } catch (e: CancellationException) {
        throw e
    } catch (ex: Throwable) {
        LoadResult.failure(ex)
    }
}
