/*
 * Fetches the config, then clears the user profile with it and returns the store's result.
 * Throwables other than cancellation, including config errors, come back as a failure.
 */
package app.usecase

import app.model.LoadResult
import app.model.getValueOrThrow
import app.repository2.UserProfileSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class RefreshUserStatusUseCase @Inject constructor(
    private val userRepository: UserProfileSource,
    private val getConfigUseCase: GetConfigUseCase,
) : UseCase<RefreshUserStatusUseCase.Params, Boolean>() {
    override suspend fun execute(input: Params): LoadResult<Boolean> {
        return try {
            // A failed config load throws here with this message, so the profile is not cleared
            // and the catch returns the failure.
            val config = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
                .getValueOrThrow("Error getting config")
            userRepository.clearUserProfile(config)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoadResult.failure(e)
        }
    }

    class Params
}
