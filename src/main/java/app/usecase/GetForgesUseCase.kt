/*
 * Loads the items of a forge page for a config and slug as a LoadResult. It fails early when the
 * config has no ApiSelectionUrl entry, and turns any throwable except cancellation into a failure.
 */
package app.usecase

import app.cms.ConfigEntity
import app.cms.ForgePageEntity
import app.cms.ItemEntity
import app.model.LoadResult
import app.model.mapSuccess
import app.repository2.ContentSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetForgesUseCase @Inject constructor(
    private val forgeRepository: ContentSource,
) : UseCase<GetForgesUseCase.Params, List<ItemEntity>>() {
    override suspend fun execute(input: Params): LoadResult<List<ItemEntity>> {
        return try {
            if (input.config.distributionApi["ApiSelectionUrl"] == null) return LoadResult.failure(Throwable("ApiPromo not found"))

            // The cast assumes the slug resolves to a ForgePageEntity; any other type throws
            // ClassCastException, which the catch below returns as a failure.
            forgeRepository.fetchContentBySlug(input.config, input.slug, input.forceRefresh)
                .mapSuccess { (it as ForgePageEntity).items }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoadResult.failure(e)
        }
    }

    data class Params(
        val config: ConfigEntity,
        val slug: String,
        val forceRefresh: Boolean = false,
    )
}
