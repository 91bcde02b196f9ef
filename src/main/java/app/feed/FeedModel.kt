/*
 * Holds one feed page as a list of adapter models, built from CMS page modules, from a single
 * menu, or from given models. Assigning items runs updateFlatItems, which rebuilds flatItems, the
 * list meant for display. getAllItems walks ModuleItem children depth-first for code that needs
 * every nested module. Tag, theme and image lookups go straight to the shared ConfigModel.
 */
package app.feed

import android.app.Application
import app.adapter.model.AdapterModel
import app.adapter.model.MenuModel
import app.adapter.model.ModuleItem
import app.cms.CmsPageEntity
import app.core.TagResolver

class FeedModel private constructor(
    val config: ConfigModel,
    val entity: CmsPageEntity?,
    private val params: Map<String, String> = mapOf()
) : TagResolver {

    private val title = entity?.itemEntity?.title ?: ""
    var items: List<AdapterModel> = emptyList()
        set(value) {
            field = value
            updateFlatItems()
        }
    var flatItems: List<AdapterModel> = emptyList()
        private set

    companion object Factory {
        fun createFromEntity(
            config: ConfigModel,
            entity: CmsPageEntity,
            parentPageHasTheme: Boolean
        ) =
            FeedModel(config, entity)
                .apply {
                    // This runs inside apply so each ModuleItem can receive the finished feed
                    // along with its index in the module list.
                    items = entity.modules
                        .mapIndexed { index, it ->
                            ModuleItem(it, this, index, parentPageHasTheme = parentPageHasTheme)
                        }
                }

        fun createFromMenu(menuModel: MenuModel) =
            FeedModel(menuModel.getConfig(), null)
                .apply {
                    items = listOf(menuModel)
                }


        fun createWithModels(
            feedModel: FeedModel,
            models: List<AdapterModel>,
        ) =
            FeedModel(feedModel.config, feedModel.entity)
                .apply {
                    items = models
                }
    }


    fun getAllItems(): List<ModuleItem> {
        val topLevelModuleItems = items.filterIsInstance<ModuleItem>()
        // A top-level module A with child B, which has child C, yields [A, B, C]. Top-level items
        // and children that are not ModuleItem are dropped, along with anything under them.
        val allNestedItems = topLevelModuleItems.flatMap { collectNestedItems(it) }
        return allNestedItems
    }

    private fun collectNestedItems(item: ModuleItem): List<ModuleItem> {
        val children = item.children.filterIsInstance<ModuleItem>()
        val nestedItems = children.flatMap { collectNestedItems(it) }
        // The parent comes before its descendants, so the result is pre-order.
        return listOf(item) + nestedItems
    }


    fun updateFlatItems() {
        // Items whose adapter models are [a, b] and [c] give flatItems [a, b, c].
        flatItems = items.map{
            it.getAdapterModels()
        }.flatten()
    }

    override val application: Application
        get() = config.application

    override fun resolveTag(tag: String) = config.resolveTag(tag)

    fun buildImageUrl(imageName: String) = config.buildImageUrl(imageName)

    fun findTheme(themeName: String) = config.findTheme(themeName)

    fun getTagLabel(tag: String) = config.getTagLabel(tag)
}
