/*
 * Loads the app configuration by passing the call straight to the injected ConfigSource and
 * returning its LoadResult unchanged.
 */
package app.usecase

import app.cms.ConfigEntity
import app.model.LoadResult
import app.repository2.ConfigSource
import javax.inject.Inject

class GetConfigUseCase @Inject constructor(
    private val configRepository: ConfigSource
) : UseCase<GetConfigUseCase.GetConfigParams, ConfigEntity>() {

    /**
     * Carries no data, so any instance works.
     */
    class GetConfigParams

    override suspend fun execute(params: GetConfigParams): LoadResult<ConfigEntity> {
        return configRepository.fetchConfig()
    }
}
