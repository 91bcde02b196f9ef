/*
 * Loads one feed screen and publishes it to the UI through LiveData. Each load reads the
 * navigation extras from the saved state, fetches the app config, applies the page theme and looks
 * up the menu entry. With a feed URL it then loads the CMS page and walks its modules, filling
 * pop-up, VBTV mosaic, playlist, rail and team modules with further requests one after another.
 * Without a URL it falls back to a feed built from the menu entry. The `loading` flag is shared by
 * the main load and per-module loads, and changing filters starts a full reload.
 */
package app.feed2

import android.app.Application
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapter.model.AdapterModel
import app.adapter.model.CtaItem
import app.adapter.model.MenuModel
import app.adapter.model.ModuleItem
import app.adapter.model.PopUpModel
import app.adapters.ImageBindings
import app.adapters.SingleLiveEvent
import app.cms.ForgeTheme
import app.cms.MenuEntity
import app.core.ImageCropMode
import app.core.ImageVariant
import app.entity.FilterCategory
import app.entity.PlayerCategory
import app.entity.User
import app.feed.ConfigModel
import app.feed.FeedModel
import app.feed.SectionType
import app.feed.findMenuItem
import app.logging.Logger
import app.model.LoadResult
import app.model.getValueOrThrow
import app.model.vbtv.VbtvBucketContent
import app.usecase.CompetitionTeamsUseCase
import app.usecase.FeedUseCase
import app.usecase.FetchAlbumsUseCase
import app.usecase.FetchItemsUseCase
import app.usecase.ForgePageUseCase
import app.usecase.GadConfigUseCase
import app.usecase.GetConfigUseCase
import app.usecase.GetPopupTimestampUseCase
import app.usecase.LoadTypedConfigUseCase
import app.usecase.LoginUseCase
import app.usecase.PopupCampaignUseCase
import viewmodel.ResourceViewModel
import com.bumptech.glide.Glide
import deeplink.IntentExtraKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * The use cases are only invoked inside viewModelScope coroutines, so their work is cancelled when
 * the ViewModel is cleared.
 */
class FeedViewModel(
    application: Application,
    private val savedState: SavedStateHandle,
    private val getConfigUseCase: GetConfigUseCase,
    private val getMenuUseCase: LoadTypedConfigUseCase,
    private val getCmsPageUseCase: FeedUseCase,
    private val getCompetitionTeamsUseCase: CompetitionTeamsUseCase,
    private val getForgePageUseCase: ForgePageUseCase,
    private val getGadImageUseCase: GadConfigUseCase,
    private val vbtvContentUseCase: FetchAlbumsUseCase,
    private val vbtvBucketUseCase: FetchItemsUseCase,
    private val getPopupLastSeenTimestamp: GetPopupTimestampUseCase,
    private val setPopupShownUseCase: PopupCampaignUseCase,
) : ResourceViewModel(application) {

    /**
     * An empty implementation of User, passed to every CMS feed load through FeedUseCase.Params.
     */
    private val listener = object : User {}
    /**
     * Current player filters. They are read during each load for modules whose description is
     * visible, and are exposed read-only through `filters`.
     */
    private val filtersData = MutableLiveData<Map<FilterCategory, PlayerCategory>>()

    /**
     * True while the main load or a module load is running. loadModuleContent refuses to start
     * while it is true.
     */
    val loading = MutableLiveData<Boolean>()
    val selectedMenuItem = MutableLiveData<ForgeTheme>()
    val feedData = MutableLiveData<FeedModel>()
    val filters: LiveData<Map<FilterCategory, PlayerCategory>> = filtersData
    /**
     * Set only when there is no feed URL and the menu entry for the stored id was found.
     */
    private val menuSelectionData = MutableLiveData<MenuModel?>()
    val menuSelection: LiveData<MenuModel?> = menuSelectionData
    /**
     * Set only when the stored selected module id matches a ModuleItem in the flattened feed.
     */
    private val featuredModuleData = MutableLiveData<ModuleItem>()
    val featuredModule: LiveData<ModuleItem> = featuredModuleData
    /**
     * Pop-ups are posted from coroutines, possibly after a delay, and only non-null models are
     * posted.
     */
    val popupEvents = SingleLiveEvent<PopUpModel?>()

    /**
     * Runs the first load without forcing a reload, so the navigation extras must already be in
     * the saved state when the ViewModel is built.
     */
    init {
        loadData(false)
    }

    /**
     * Loads the page content for the menu item ID, feed URL, page theme and
     * selected module ID stored in the saved state.
     */
    private fun loadData(forceReload: Boolean) {
        // Set synchronously, before the coroutine starts, so observers and loadModuleContent see
        // the busy state at once.
        loading.value = true

        // Missing extras become empty strings, and an empty value makes the later steps for menu,
        // feed or module selection skip themselves.
        val menuItemId = savedState.get<String>(IntentExtraKeys.menuItemId) ?: ""
        val feedUrl = savedState.get<String>(IntentExtraKeys.feedUrl) ?: ""
        val selectedModuleId = savedState.get<String>(IntentExtraKeys.selectedModuleId) ?: ""
        val pageTheme = savedState.get<String>(IntentExtraKeys.pageTheme)
        // Only whether this value is present matters. It is passed on as `isFirstLevel != null`,
        // so a stored false still counts as first level.
        val isFirstLevel = savedState.get<Boolean>(IntentExtraKeys.isFirstLevel)

        viewModelScope.launch {
            val configResult = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            // Any non-success config result ends the load with loading cleared and nothing
            // published.
            if (configResult !is LoadResult.Success) {
                loading.value = false
                return@launch
            }
            val config = configResult.data

            // set page theme
            val theme = config.getTheme(pageTheme ?: "")
            // A theme that is not found leaves the previous value in place. postValue delivers it
            // later than the `.value` writes used elsewhere in this load.
            theme?.let { selectedMenuItem.postValue(theme) }

            // select menu item by menu id and update menu selection
            val configModel = ConfigModel(getApplication(), config)
            // Filled only when the menu id is non-empty, the main menu loads and contains that id.
            // It is used only in the fallback branch for a blank feed URL.
            var menuModel: MenuModel? = null
            if (menuItemId.isNotEmpty()) {

                when (val entity = getMenuUseCase.execute(LoadTypedConfigUseCase.Params(type = MenuEntity.MenuKind.MAIN))) {
                    is LoadResult.Error -> {
                        // A failed menu load is only logged and the load continues, so a page with
                        // a feed URL still shows.
                        Logger.tag("FeedVM").warn("Menu item not found: id=$menuItemId, error=${entity.error.message}")
                    }

                    is LoadResult.Success -> {
                        val menuItem = entity.data.findMenuItem(id = menuItemId)
                        if (menuItem != null) menuModel = MenuModel(configModel, menuItem)
                    }
                }
            }

            // bypass the rest of the flow if menu item doesn't have a content URL
            if (feedUrl.isNotBlank()) {

                // load content from CMS feed
                when (val result = getCmsPageUseCase.load(FeedUseCase.Params(config, feedUrl, listener, forceReload))) {

                    is LoadResult.Success -> {
                        val cmsEntity = result.data
                        // Builds the module tree from the CMS entity. Only the presence of the
                        // first-level extra is passed on.
                        val model = FeedModel.createFromEntity(configModel, cmsEntity, isFirstLevel != null)

                        Logger.debug("ModuleModels:")

                        // Modules are enriched strictly in sequence: each branch suspends on its
                        // request before the next item is handled, and feedData is published only
                        // after the whole walk.
                        val iter = model.getAllItems().iterator()
                        while (iter.hasNext()) {
                            val item = iter.next()
                            Logger.debug("Module layout: ${item.layoutType}")

                            // Modules whose layout type has no branch here keep the content that
                            // came with the CMS page.
                            when (item.layoutType) {
                                // display pop-up dialogs
                                SectionType.POPUP -> handlePopupModule(item)

                                // update VBTV mosaic data
                                SectionType.VBTV_MOSAIC_CARD -> {
                                    // Both the page variables and the module entity are needed to
                                    // build VBTV requests. Without either, the module is left
                                    // unchanged.
                                    val vars = model.entity?.variables
                                    val entity = item.entity
                                    if (vars != null && entity != null) {
                                        val dom = vars["vbtv_api_domain"].toString()
                                        // The URL is the API domain plus the resource template
                                        // with its placeholders filled. For a template
                                        // "/s/{sectionid}?rpp={rpp}&bp={bp}&bpp={bpp}" and no
                                        // entity values, this gives "/s/home?rpp=1&bp=1&bpp=5".
                                        val furl = dom + (vars["vbtv_mosaic_api_resource"].toString().run {
                                                replace("{sectionid}", entity.sectionId ?: "home") // sectionId
                                                    .replace("{rpp}", entity.mosaicCardVideoNumber ?: "1") //  mosaicCardVideoNumber
                                                    .replace("{bp}", entity.playlistBucketPageNo ?: "1") //  playlistBucketPageNo
                                                    .replace("{bpp}", entity.playlistBucketsPerPage ?: "5") //  playlistBucketsPerPage
                                            })

                                        // Positional arguments: realm, API key, app name, content
                                        // URL, and login URL (domain plus login resource).
                                        val mosaicResult = vbtvContentUseCase.execute(
                                            LoginUseCase.Params(
                                                vars["vbtv_realm"].toString(), vars["vbtv_api_key"].toString(),
                                                vars["vbtv_app_name"].toString(), furl, dom + vars["vbtv_login_resource"]
                                            )
                                        )
                                        if (mosaicResult is LoadResult.Success) {
                                            val mosaic = mosaicResult.data

                                            // Use Live or Upcoming items as hero items
                                            val liveBucket = mosaic.buckets.find { it.type == "LIVE" }
                                            // Converts the 1-based card number to a list index.
                                            // "3" gives index 2; a missing or non-numeric value
                                            // gives 0; "0" gives -1, which getOrNull turns into no
                                            // item.
                                            val cardIndex = (entity.mosaicCardVideoNumber?.toIntOrNull() ?: 1) - 1
                                            // A live item at the card index wins. An upcoming item
                                            // at the same index is only used when there is none.
                                            var heroItem = liveBucket?.contentList?.getOrNull(cardIndex)
                                            if (heroItem == null) {
                                                val upcomingBucket = mosaic.buckets.find { it.type == "UPCOMING" }
                                                heroItem = upcomingBucket?.contentList?.getOrNull(cardIndex)
                                            }
                                            // If neither bucket has an item at that index, the
                                            // module keeps its previous hero items.
                                            heroItem?.let { item.heroItems = listOf(it) }

                                            // rebuild list items
                                            item.children = item.buildChildren()
                                            // The flat list is regenerated after the children are
                                            // rebuilt, so adapters see the new hero content.
                                            model.updateFlatItems()
                                        }

                                        // Failures are only logged, and the module keeps what the
                                        // CMS page gave it.
                                        if (mosaicResult is LoadResult.Error) {
                                            Logger.error(mosaicResult.error)
                                        }
                                    }
                                }

                                // update VBTV playlist data
                                SectionType.VBTV_PLAYLIST -> {
                                    val vars = model.entity?.variables
                                    val entity = item.entity
                                    if (vars != null && entity != null) {
                                        val dom = vars["vbtv_api_domain"].toString()
                                        // Same URL scheme as the mosaic, but this template has no
                                        // {rpp} placeholder.
                                        val furl = dom + (vars["vbtv_playlist_api_resource"].toString().run {
                                                replace("{sectionid}", entity.sectionId ?: "home") // sectionId
                                                    .replace("{bp}", entity.playlistBucketPageNo ?: "1") // playlistBucketPageNo
                                                    .replace("{bpp}", entity.playlistBucketsPerPage ?: "5") // playlistBucketsPerPage
                                            })

                                        val playlistResult = vbtvContentUseCase.execute(
                                            LoginUseCase.Params(
                                                vars["vbtv_realm"].toString(), vars["vbtv_api_key"].toString(),
                                                vars["vbtv_app_name"].toString(), furl, dom + vars["vbtv_login_resource"]
                                            )
                                        )
                                        if (playlistResult is LoadResult.Success) {
                                            val playlist = playlistResult.data
                                            // The module's BucketType property chooses which
                                            // bucket feeds the playlist, with "PLAYLISTS" as the
                                            // default.
                                            val bucketType = entity.properties["BucketType"] as String? ?: "PLAYLISTS"
                                            val bucket = playlist.buckets.find { it.type == bucketType }
                                            // The whole content list of the matching bucket
                                            // becomes the hero items. If no bucket has that type,
                                            // they stay unchanged.
                                            bucket?.let { item.heroItems = it.contentList }

                                            // rebuild list items
                                            item.children = item.buildChildren()
                                            model.updateFlatItems()
                                        }

                                        if (playlistResult is LoadResult.Error) {
                                            Logger.error(playlistResult.error)
                                        }
                                    }
                                }

                                // update VBTV rail bucket data
                                SectionType.VBTV_RAIL -> {
                                    val vars = model.entity?.variables
                                    val entity = item.entity
                                    if (vars != null && entity != null) {
                                        // Asks for limit plus skip items and then drops the first
                                        // skip items. For example, limit "10" and skip "2" request
                                        // rpp=12 and keep 10. Missing or non-numeric values give
                                        // 10 and 0.
                                        val limit = entity.limitValue?.toIntOrNull() ?: 10
                                        val skip = entity.skipValue?.toIntOrNull() ?: 0
                                        val rpp = limit + skip
                                        val dom = vars["vbtv_api_domain"].toString()

                                        // Without a rail bucket id, no request is made and the
                                        // module is left as it is.
                                        entity.railBucketId?.let {
                                            val nurl = dom + (vars["vbtv_rail_api_resource"].toString().run {
                                                    replace("{sectionid}", entity.sectionId ?: "home") // sectionId
                                                        .replace("{bucketid}", it) // railBucketId
                                                        .replace("{rpp}", rpp.toString()) // limitValue + skipValue
                                                })

                                            val railResult = vbtvBucketUseCase.execute(
                                                LoginUseCase.Params(
                                                    vars["vbtv_realm"].toString(), vars["vbtv_api_key"].toString(),
                                                    vars["vbtv_app_name"].toString(), nurl, dom + vars["vbtv_login_resource"]
                                                )
                                            )
                                            if (railResult is LoadResult.Success) {
                                                val railBucket = railResult.data
                                                // The skip is applied again from the raw string, so
                                                // parsing here matches the rpp calculation above.
                                                item.heroItems = applySkip(railBucket.contentList, entity.skipValue)

                                                // rebuild list items
                                                item.children = item.buildChildren()
                                                model.updateFlatItems()
                                            }

                                            if (railResult is LoadResult.Error) {
                                                Logger.error(railResult.error)
                                            }
                                        }
                                    }
                                }

                                // update team data
                                SectionType.TEAMS -> {
                                    // load data for MEN teams
                                    var tournamentId = item.feedModel.entity?.itemEntity?.fields?.get("tournamentNoMen")
                                    // The men's tournament id is read from the page's item fields
                                    // and must be a String. Successful results replace `items`.
                                    if (tournamentId != null) {

                                        val result = getCompetitionTeamsUseCase.load(
                                            CompetitionTeamsUseCase.Params(config, tournamentId as String)
                                        )
                                        if (result is LoadResult.Success) {
                                            val teams = result.data
                                            item.items = teams
                                        }
                                    }

                                    // load data for WOMEN teams
                                    tournamentId = item.feedModel.entity?.itemEntity?.fields?.get("tournamentNoWomen")
                                    // The women's tournament id goes through the same steps, but
                                    // its teams go to `secondaryItems`.
                                    if (tournamentId != null) {

                                        val result = getCompetitionTeamsUseCase.load(
                                            CompetitionTeamsUseCase.Params(config, tournamentId as String)
                                        )
                                        if (result is LoadResult.Success) {
                                            val teams = result.data
                                            item.secondaryItems = teams
                                        }
                                    }

                                    // rebuild list items
                                    item.children = item.buildChildren()
                                    // Children are rebuilt even if both ids were missing or both
                                    // loads failed.
                                    model.updateFlatItems()
                                }

                                else -> {
                                    // noop
                                }
                            }

                            // Runs after any enrichment above, so filters act on the updated
                            // module. With no filters set, an empty map is applied.
                            if (item.isDescriptionVisible) {
                                item.applyFilters(filtersData.value ?: emptyMap())
                                model.updateFlatItems()
                            }
                        }

                        // activate selected module
                        if (selectedModuleId.isNotEmpty()) {
                            // An id with no match in flatItems, or a match that is not a
                            // ModuleItem, is skipped silently.
                            val modItem = model.flatItems.firstOrNull { it.itemId == selectedModuleId }
                            // With a selected module id, the page is published only through
                            // featuredModule. feedData is left as it was, and the function returns
                            // here after clearing loading.
                            if (modItem is ModuleItem) {
                                // The module is marked expanded before it is published, so
                                // observers receive it already open.
                                modItem.expanded2 = true
                                featuredModuleData.value = modItem
                            }
                            loading.value = false
                            return@launch
                        }

                        // Publishes the fully enriched model in one step.
                        feedData.value = model
                    }

                    is LoadResult.Error -> {
                        // A failed CMS load is only logged. Loading is cleared below and earlier
                        // feed data stays.
                        Logger.error(result.error)
                    }
                }
            } else if (menuModel != null) {
                // Fallback for an entry without a feed URL: the menu selection and a feed built
                // from that entry are published together.
                menuSelectionData.value = menuModel
                feedData.value = FeedModel.createFromMenu(menuModel)
            }

            // Shared exit for the CMS success path without module selection, the CMS error path
            // and the menu fallback.
            loading.value = false
        }
    }

    /**
     * Called from the load loop. It uses the module's first child as the pop-up and does its
     * remote work in a separate coroutine, so the feed load does not wait for it.
     */
    private fun handlePopupModule(item: ModuleItem) {
        val popupItem = item.buildChildren().firstOrNull() as? PopUpModel
        val start = popupItem?.startDate
        val end = popupItem?.expDate
        // A pop-up without a start date, an end date or a PopUpModel first child is never
        // scheduled.
        if (popupItem == null || start == null || end == null) return

        // The pop-up is eligible only when its start is not after now and its end is not before
        // now. Both bounds are inclusive.
        val today = Calendar.getInstance()
        if (start.after(today)) return
        if (end.before(today)) return

        viewModelScope.launch {
            // resolve the background image from its GAD tag
            val backgroundTag = popupItem.backgroundImageMob
            if (backgroundTag != null) {
                // The GAD tag is resolved to an asset URL. The {formatInstructions} placeholder is
                // removed and the result is stored in `extra`.
                val result = getGadImageUseCase.execute(GadConfigUseCase.GadConfigParams(backgroundTag))
                if (result is LoadResult.Success) {
                    popupItem.extra = result.data.assetUrl.replace("{formatInstructions}", "")
                }

                // A failed image lookup is logged, and the pop-up is still shown without a
                // resolved background.
                if (result is LoadResult.Error) {
                    result.error.printStackTrace()
                    Logger.tag("FeedVM").warn("Background image not found: tag=$backgroundTag")
                }
            }

            // check recurrence of the same pop-up
            val lastSeenResult = getPopupLastSeenTimestamp.execute(GetPopupTimestampUseCase.Params(popupItem.campaignId))
            // The stored value is used as epoch milliseconds, and 0 means the campaign was never
            // seen.
            val lastSeen = lastSeenResult.getValueOrThrow("")
            val date = Calendar.getInstance()
            date.time = Date(lastSeen)
            // The next allowed showing is the last-seen time plus repeatDays days. For example, a
            // pop-up seen at noon with repeatDays 7 stays hidden until after noon seven days
            // later.
            date.add(Calendar.DATE, popupItem.repeatDays)
            // This compares against the `today` captured before the network calls, not the time
            // after them.
            if (lastSeen != 0L && !today.after(date)) return@launch

            // show the pop-up with a delay
            if (popupItem.openTime > 0) {
                // openTime is in seconds and delay takes milliseconds, so 3 becomes a 3000 ms
                // wait. Cancelling the scope during the wait drops the pop-up.
                delay(popupItem.openTime * 1000L)
            }

            // trigger pop-up
            popupEvents.postValue(popupItem)
        }
    }

    // loads a sponsor image from a GAD tag
    fun loadSponsorImage(imageView: ImageView, sponsorTag: String) {
        // An empty tag clears the view's current Glide request and image instead of looking
        // anything up.
        when {
            sponsorTag.isEmpty() -> {
                Glide.with(imageView).clear(imageView)
            }
            else -> viewModelScope.launch {
                // The coroutine holds the ImageView until the lookup finishes, and the view is
                // written only on success.
                val result = getGadImageUseCase.execute(GadConfigUseCase.GadConfigParams(sponsorTag))
                if (result is LoadResult.Success) {
                    val imageEntity = result.data
                    // The image entity's name becomes the accessibility text before the image is
                    // bound.
                    imageView.contentDescription = imageEntity.name

                    // load image into the view
                    ImageBindings.bindCloudinaryImage(
                        imageView = imageView,
                        url = imageEntity.assetUrl,
                        transformation = ImageVariant.SPONSOR.path,
                        cropType = ImageCropMode.CENTER_INSIDE.key
                    )
                }

                // On failure the view is left as it was, and the tag is logged.
                if (result is LoadResult.Error) {
                    result.error.printStackTrace()
                    Logger.tag("FeedVM").warn("Sponsor image not found: tag=$sponsorTag")
                }
            }
        }
    }

    /**
     * Turns the skip string into a count: missing or non-numeric gives 0. A negative count makes
     * drop throw, and then the whole list is returned. A count larger than the list gives an empty
     * list.
     */
    private fun applySkip(list: List<VbtvBucketContent>, numToSkip: String?): List<VbtvBucketContent> {
        val skipNum = numToSkip?.toIntOrNull() ?: 0
        return try {
            list.drop(skipNum)
        } catch (e: RuntimeException) {
            list
        }
    }

    /**
     * A full reload that passes forceReload = true to the CMS feed use case.
     */
    fun refresh() = loadData(true)

    /**
     * New filters take effect only through the reload, which applies them to modules with a
     * visible description.
     */
    fun setFilters(filterMap: Map<FilterCategory, PlayerCategory>) {
        filtersData.value = filterMap
        refresh()
    }

    /**
     * Records the campaign through the pop-up campaign use case. Its result is ignored.
     */
    fun dismissCampaign(campaignId: String) {
        viewModelScope.launch {
            val params = PopupCampaignUseCase.PopupCampaignParams(campaignId)
            setPopupShownUseCase.execute(params)
        }
    }

    /**
     * Only CTA items that carry a module start a module load. Any other model is ignored.
     */
    fun onModelSelected(model: AdapterModel) {
        (model as? CtaItem)?.module?.let { loadModuleContent(it) }
    }

    fun loadModuleContent(module: ModuleItem) {
        // Ignored while any load is running, including the main feed load.
        if (loading.value == true) return

        viewModelScope.launch {
            // The module's footerText is used as the page resource. Without it the function
            // returns before touching loading.
            val pageRsrc = module.footerText ?: return@launch
            loading.value = true

            val forgeParams = ForgePageUseCase.ForgePageParams(pageRsrc, module.entity)
            val result = getForgePageUseCase.execute(forgeParams)
            if (result is LoadResult.Success) {
                loading.value = false

                // rebuild list items
                module.entity.root.sections.add(result.data)
                module.children = module.buildChildren()

                // reset feed data
                val data = feedData.value
                if (data != null) {
                    // Publishes a new FeedModel built from the same items, so observers are
                    // notified of the rebuilt module.
                    feedData.value = FeedModel.createWithModels(data, data.items)
                }

                // reset featured module
                val feature = featuredModule.value
                if (feature != null) {
                    // Re-setting the same object still notifies LiveData observers, which then
                    // redraw the featured module.
                    featuredModuleData.value = feature
                }
            }

            // On failure only the loading flag is cleared, and the module is left unchanged.
            if (result is LoadResult.Error) {
                loading.value = false
            }
        }
    }
}
