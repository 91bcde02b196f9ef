package app.usecase

import app.cms.ForgePageEntity
import app.cms.ModuleEntity
import app.model.LoadResult
import app.repository2.ContentSource
import com.android.domain.ForgeEmptyUrlException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use Case for fetching Forge page content.
 */
class ForgePageUseCase @Inject constructor(
    private val forgeRepository: ContentSource
) : UseCase<ForgePageUseCase.ForgePageParams, ForgePageEntity>() {

    /**
     * Parameters required to execute the use case.
     *
     * @property forgePageUrl The forgePageUrl associated to the ModuleEntity.
     * @property module The ModuleEntity instance to fetch content for.
     * @property forceRefresh Whether data should be refreshed from the source, ignoring cache.
     */
    data class ForgePageParams(
        val forgePageUrl: String,
        val module: ModuleEntity,
        val forceRefresh: Boolean = false,
        val hpModule: Boolean = false,
    )

    /**
     * Invokes the retrieval of content from Forge services.
     *
     * @param params The forge page params.
     * @return A [LoadResult] wrapping the [ForgePageEntity] on success.
     */
    override suspend fun execute(params: ForgePageParams): LoadResult<ForgePageEntity> {
        return try {
            // An empty URL becomes a ForgeEmptyUrlException carrying the module key, which the
            // catch below returns as a failure instead of throwing.
            if (params.forgePageUrl.isEmpty()) {
                throw ForgeEmptyUrlException(params.module.key)
            }

            // Modules with a slug, other than a competition list, fetch one item, which is wrapped
            // as a one-item page so both branches yield a ForgePageEntity.
            val fetchResult: LoadResult<ForgePageEntity> = if (params.module.hasSlugExcludingCompetitionList()) {
                when (val result = forgeRepository.fetchItemByUrl(
                    url = params.forgePageUrl,
                    forceRefresh = params.forceRefresh
                )) {
                    is LoadResult.Success -> {
                        LoadResult.success(
                            ForgePageEntity(
                                items = listOf(result.data)
                            )
                        )
                    }
                    is LoadResult.Error -> {
                        LoadResult.failure(result.error)
                    }
                }
            } else {
                forgeRepository.fetchContentByUrl(
                    url = params.forgePageUrl,
                    forceRefresh = params.forceRefresh
                )
            }

            when (fetchResult) {
                is LoadResult.Success -> {
                    val content = fetchResult.data

                    val finalContent = if (params.hpModule) {
                        // When hpModule is set, every item's parentId is the module id and its
                        // other fields are kept.
                        val updatedItems = content.items.map { item -> item.copy(parentId = params.module.id).also { it.label = item.label; it.url = item.url } }

                        content.copy(items = updatedItems)

                    } else {
                        content
                    }

                    return LoadResult.success(finalContent)
                }
                is LoadResult.Error -> {
                    return fetchResult
                }

            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any Throwable from the URL check, fetch or mapping is returned as a failure; only a
            // cancellation propagates.
            LoadResult.failure(e)
        }
    }
}
