/*
 * Saves a user profile through the profile source with the given config and favorites flag,
 * returning the source's result unchanged and turning any thrown error except cancellation into a
 * failed LoadResult.
 */
package app.usecase

import app.cms.ConfigEntity
import app.entity2.UserProfileEntity
import app.model.LoadResult
import app.repository2.UserProfileSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class UserProfileSyncUseCase @Inject constructor(
   private  val userRepository: UserProfileSource,
) : UseCase< UserProfileSyncUseCase.UserProfileSyncParams , Boolean>() {




    data class UserProfileSyncParams(
        val configEntity: ConfigEntity,
        val userProfileEntity: UserProfileEntity,
        val sendUserFavorites: Boolean
    )

    override suspend fun execute(params: UserProfileSyncParams): LoadResult<Boolean> {
        return try {
          userRepository.saveUserProfile(params.configEntity, params.userProfileEntity, params.sendUserFavorites)
        }catch (e: CancellationException) {
            // Rethrown so coroutine cancellation reaches the caller instead of being reported as a
            // failure.
            throw e
        }catch (throwable: Throwable) {
            LoadResult.failure(throwable)
        }
    }
}
