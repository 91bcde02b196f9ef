/*
 * Loads a CMS page feed and fills its modules with Forge pages fetched per module. The URL is made
 * absolute and the feed is fetched. Each child module is matched against the injected feature
 * modules, and the first match decides which URLs are loaded through ForgePageUseCase. Successful
 * pages are merged into that child's sections, mutating the feed in place before it is returned.
 * Feed errors pass through, and any thrown error other than cancellation becomes a failure result.
 */
package app.usecase

import app.cms.CmsPageEntity
import app.cms.ConfigEntity
import app.cms.ForgePageEntity
import app.cms.ModuleEntity
import app.entity.FeatureModule
import app.entity.User
import app.model.ForgeUrlResolver
import app.model.LoadResult
import app.repository2.FeedSource
import app.repository2.Logger
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class FeedUseCase @Inject constructor(
    private val entityTypes: List<@JvmSuppressWildcards FeatureModule>,
    private val feedRepository: FeedSource,
    private val forgePageUseCase: ForgePageUseCase,
    private val forgeUrlResolver: ForgeUrlResolver,
    private val logRepository: Logger
) : UseCase<FeedUseCase.Params, CmsPageEntity>() {

    override suspend fun execute(params: Params): LoadResult<CmsPageEntity> =
        try {
            // A relative path is appended to pagesWebsiteUrl without its leading slash, so "/news"
            // becomes pagesWebsiteUrl + "news".
            val url = if (params.cmsUrl.startsWith("http")) params.cmsUrl else
                params.config.pagesWebsiteUrl + params.cmsUrl.removePrefix("/")

            val result = feedRepository.fetchFeed(params.config, url, params.forceRefresh)
            when (result) {
                is LoadResult.Error -> result
                is LoadResult.Success -> {
                    val feed = result.data

                    feed.modules.forEach { module ->
                        // Top HP content expands every child module, otherwise only the first one
                        val childModules = if (module.isTopHpContent()) module.modules
                        else listOf(module.modules.firstOrNull())
                        childModules.filterNotNull().forEach { mod ->
                            val collectedEntities = entityTypes.firstOrNull {
                                it.moduleDetector(mod)
                            }?.let {
                                collectEntities(it, params, feed, module, mod)
                            }
                            collectedEntities?.let {
                                // union keeps the existing order and drops sections equal to one
                                // already present, so a repeated load does not duplicate pages.
                                mod.sections = mod.sections.union(collectedEntities.toMutableList()).toMutableList()
                            }
                        }
                    }

                    LoadResult.Success(feed)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation is not reported as a load
            // failure.
            throw e
        } catch (t: Throwable) {
            LoadResult.failure(t)
        }

    private suspend fun collectEntities(
        feature: FeatureModule,
        params: Params,
        feed: CmsPageEntity,
        parentModule: ModuleEntity,
        childModule: ModuleEntity
    ): List<ForgePageEntity>? {

        // The tag is rewritten before URL resolution because resolveModuleUrl reads the child
        // module; a team variable of 42 gives "team-42".
        if (childModule.tags == "teamid-placeholder" && feed.variables.containsKey("team")) {
            childModule.tags = "team-${feed.variables["team"]}"
        }

        val pageForgeList = ArrayList<ForgePageEntity>()
        // A feature's own urlProvider can yield several URLs from the parent module and user;
        // otherwise one URL is built from the child module.
        val urlList = feature.urlProvider?.resolveUrls(params.config, parentModule, params.user)
            ?: listOf(
                forgeUrlResolver.resolveModuleUrl(
                    params.config,
                    childModule,
                    feature.apiCode
                )
            )
        urlList.forEach { url ->
            val forgeResult =
                forgePageUseCase.execute(
                    ForgePageUseCase.ForgePageParams(
                        url,
                        childModule,
                        params.forceRefresh,
                        parentModule.isTopHpContent()
                    )
                )
            // Failed loads and successes without data are skipped without error, so the result may
            // be empty.
            if (forgeResult is LoadResult.Success && forgeResult.data != null) {
                pageForgeList.add(forgeResult.data)
            }
        }
        return pageForgeList
    }

    data class Params(
        val config: ConfigEntity,
        val cmsUrl: String,
        val user: User,
        val forceRefresh: Boolean
    )
}
