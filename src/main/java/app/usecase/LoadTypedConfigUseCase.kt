/*
 * Loads the menu entry of a requested kind: GetConfigUseCase runs first with default params, and
 * its config is then passed to the repository along with the kind and the refresh flag.
 */
package app.usecase

import app.cms.MenuEntity
import app.model.LoadResult
import app.repository2.ConfigSource
import javax.inject.Inject

/**
 *Checks the type of configuration requested, then loads the configuration.
 *
 */
class LoadTypedConfigUseCase
@Inject constructor(
    private val getConfigUseCase: GetConfigUseCase,
    private val configRepository: ConfigSource
) : UseCase<LoadTypedConfigUseCase.Params, MenuEntity>() {

    data class Params(val type: MenuEntity.MenuKind, val forceRefresh: Boolean = false)

    override suspend fun execute(params: Params): LoadResult<MenuEntity> {
        /**
         * forceRefresh is not passed to this step. No exceptions are caught in this method, so
         * anything thrown by either call leaves execute.
         */
        val configResult = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
        
        val config = when (configResult) {
            is LoadResult.Error -> return configResult
            is LoadResult.Success -> configResult.data
        }

        return configRepository.fetchConfigResult(config, params.type, params.forceRefresh)
    }

}
