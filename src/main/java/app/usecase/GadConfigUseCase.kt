package app.usecase

import app.entity.ImageEntity
import app.model.LoadResult
import app.repository2.TagSource
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use Case to fetch the ImageEntity associated with a GAD Tag.
 * It first retrieves the global config and then delegates to the tag repository.
 *
 * @param getConfigUseCase Dependency providing the config.
 * @param gadRepository Dependency to fetch the final ImageEntity.
 */
class GadConfigUseCase @Inject constructor(
    private val getConfigUseCase: GetConfigUseCase,
    private val gadRepository: TagSource
) : UseCase<GadConfigUseCase.GadConfigParams, ImageEntity>() {

    /**
     * The tag is passed to fetchTag unchanged, with no check for an empty value.
     */
    data class GadConfigParams(
        val tag: String,
    )

    /**
     * Executes the sequential logic:
     * 1. Fetch dependency GetConfigUseCase.
     * 2. Pass the retrieved config and the GAD Tag to the GadRepository.
     *
     * @param params The GadConfigParams.
     * @return LoadResult containing the ImageEntity or an error.
     */
    override suspend fun execute(params: GadConfigParams): LoadResult<ImageEntity> = withContext(Dispatchers.IO
    ) {
        /**
         * The tag fetch waits for the config, since fetchTag needs the config entity; the whole
         * sequence runs on Dispatchers.IO.
         */
        try {
            // 1. Fetch the Config dependency
            val configResult = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())

            // If the config fails, fetchTag is never called and the config error is returned in a
            // new failure.
            when (configResult) {
                is LoadResult.Success -> {
                    // 2. Fetch the GAD content using the successful config result
                    val gadModuleResult = gadRepository.fetchTag(
                        config = configResult.data,
                        tag = params.tag
                    )

                    // 3. Return the GAD repository result directly
                    gadModuleResult
                }

                is LoadResult.Error -> {
                    // Propagate the failure from the GetConfigUseCase
                    LoadResult.failure(configResult.error)
                }

            }
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            // Catch and convert any unexpected error but a cancellation
            LoadResult.failure(error)
        }
    }
}
