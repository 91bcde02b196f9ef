/*
 * Turns one CMS module entity into a list-adapter model. It classifies the module into a
 * SectionType, and from that type picks its layout, colours, spacing, divider and the child models
 * shown inside it. layoutType is recomputed from the entity on every read, and most other members
 * branch on it. Children are built once during construction and again only through applyFilters.
 * heroItems, items, secondaryItems, expanded2 and showSecondaryItems are read by getters at once
 * but reach children only on the next rebuild. Labels, image URLs, tags, themes and the
 * Application all come from the shared feedModel.
 */
package app.adapter.model

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapters.DisplayUtils
import app.binding.parseHexColor
import app.cms.ForgeTheme
import app.cms.ItemEntity
import app.cms.ModuleEntity
import app.cms.VocabularyEntryEntity
import app.model.EntityType
import app.core.TagResolver
import app.entity.FilterCategory
import app.entity.PlayerCategory
import app.entity2.TeamDetailsEntity
import app.feed.FeedModel
import app.feed.SectionType
import app.model.vbtv.VbtvBucketContent
import app.logging.Logger
import com.volleyballworld.android.app.R

/**
 * Wraps a [ModuleEntity] as an adapter model.
 */
class ModuleItem(
        val entity: ModuleEntity,
        val feedModel: FeedModel,
        private val index: Int,
        val parentPageHasTheme: Boolean) : AdapterModel(), TagResolver {

    /**
     * When true, isFullWidth is false whatever the other flags say, and addSpaceItems appends no
     * CtaItem.
     */
    var expanded2 = false
    /**
     * Read by isShowingSecondaryItems to pick which team list the TEAMS layout shows.
     */
    var showSecondaryItems = false
    /**
     * Null or empty makes the mosaic and playlist layouts fall back to entity cards and leaves the
     * rail empty; layoutRes and contentListVisibility read it on every access.
     */
    var heroItems: List<VbtvBucketContent>? = null

    var items: List<TeamDetailsEntity> = emptyList()
    var secondaryItems: List<TeamDetailsEntity> = emptyList()

    /**
     * Exact match on the root module type; it only matters when layoutType is UNKNOWN.
     */
    val isAccordion: Boolean = entity.root.moduleType == "CompetitionGroupAccordion"

    /**
     * A dark background wins over the hero-carousel white, so a dark hero carousel gets
     * colorPrimaryDark.
     */
    val accentColor: Int = run {
        val r = application.resources
        val color = when {
            entity.darkBackground -> R.color.colorPrimaryDark
            layoutType == SectionType.HERO_CAROUSEL -> android.R.color.white
            else -> R.color.colorPrimary
        }
        ResourcesCompat.getColor(r, color, null)
    }

    /**
     * Light text only when there is no background image and the parent page has no theme; either
     * one switches to the dark text colour.
     */
    val textColor: Int = ContextCompat.getColor(application,
            when {
                backgroundImageUrl == null && !parentPageHasTheme -> R.color.text_primary_light
                else -> R.color.text_primary_dark
            }
    )

    /**
     * Null or empty gives Color.BLACK; any other value goes to Color.parseColor, which throws
     * IllegalArgumentException for strings it cannot parse.
     */
    val backgroundColor: Int =
            entity.backgroundColor?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) } ?: Color.BLACK

    val headerText: String = entity.sectionTitle?.let { getTagLabel(it) } ?: ""

    /**
     * Null when the entity has no itemColor.
     */
    val themeId: Int? = entity.itemColor?.let { it.parseHexColor() }

    val isFeatured: Boolean = entity.featured ?: false

    val subType: String = entity.root.subCompetitionType ?: ""

    val isDescriptionVisible: Boolean = entity.root.isDescriptionVisible

    /**
     * Must stay declared before children, because buildChildren reads it through shouldFilter
     * while the object is still being constructed.
     */
    var filters: Map<FilterCategory, PlayerCategory> = emptyMap()
        /**
         * Only applyFilters replaces the map, so the map and children change together.
         */
        private set

    /**
     * This runs during construction, so every field it reads must be declared above it. filters
     * and items are, and heroItems is still null, so mosaic cards start from entity cards and
     * rails start empty. Assigning heroItems, items, showSecondaryItems or expanded2 later does
     * not rebuild children; applyFilters does.
     */
    override var children: List<AdapterModel> = buildChildren()

    /**
     * Declared after children; a TitleModel is created when hasDescription holds or the root
     * forces the description visible.
     */
    val descriptionItem: TitleModel? =
            if (hasDescription() || isDescriptionVisible) TitleModel(this) else null

    // The title row that getAdapterModels puts above the children.
    override var prevModel: AdapterModel? = descriptionItem

    /**
     * Both flags are nullable, so only an explicit true showDivider or an explicit false
     * isFullWidthFlag makes the module collapsible.
     */
    override val isCollapsible: Boolean =
            entity.root.showDivider == true || entity.root.isFullWidthFlag == false

    /**
     * Only the hero carousel gets space above it: 24dp converted to pixels for the display
     * density.
     */
    override val topSpacePx: Int = when (layoutType) {
        SectionType.HERO_CAROUSEL -> DisplayUtils.dpToPx(24, application)
        else -> 0
    }

    override val bottomSpacePx: Int = when (layoutType) {
        SectionType.HERO_CAROUSEL -> DisplayUtils.dpToPx(24, application)
        else -> DisplayUtils.dpToPx(40, application)
    }

    override val leftPaddingPx: Int = when (layoutType) {
        SectionType.HERO_CAROUSEL -> DisplayUtils.dpToPx(16, application)
        else -> super.leftPaddingPx
    }

    override val rightPaddingPx: Int = when (layoutType) {
        SectionType.HERO_CAROUSEL -> DisplayUtils.dpToPx(16, application)
        else -> super.rightPaddingPx
    }

    /**
     * Separate from bottomSpacePx: 0 for the hero carousel, 16dp otherwise.
     */
    val bottomPadding: Int = when (layoutType) {
        SectionType.HERO_CAROUSEL -> 0
        else -> DisplayUtils.dpToPx(16, application)
    }

    override val internalSpacePx: Int = DisplayUtils.dpToPx(8, application)

    /**
     * Replaces the whole map rather than merging into it. The assignment must come before the
     * rebuild because buildChildren reads this.filters through shouldFilter.
     */
    fun applyFilters(filters: Map<FilterCategory, PlayerCategory>) {
        this.filters = filters
        children = buildChildren()
    }

    /**
     * Returns true when an item must be dropped. Under a CompetitionListModule root, an item is
     * dropped when its type field differs from subCompetitionType (empty when null), and the
     * filter map is ignored.
     */
    private fun shouldFilter(item: ItemEntity): Boolean {
        return when (entity.root.key) {
            "CompetitionListModule" -> item.fields["type"] != (entity.root.subCompetitionType ?: "")
            else -> {
                // Elsewhere only COMPETITIONS items can be dropped.
                if (item.type == EntityType.COMPETITIONS) {
                    // With no discipline filter there is no mismatch; with one, an item survives
                    // only if its discipline equals the filter's apiName.
                    val disciplineMismatch = filters[FilterCategory.DISCIPLINE]?.let {
                        item.discipline != it.apiName
                    } ?: false
                    // MALE keeps only men-only tournaments, FEMALE only women-only ones, BOTH only
                    // noTournament items. Any other category maps to false, and the negation turns
                    // that into a mismatch. Example: MALE with menTournamentOnly false gives
                    // !false, so the item is dropped.
                    val genderMismatch = filters[FilterCategory.GENDER]?.let {
                        !when (it) {
                            PlayerCategory.MALE -> item.menTournamentOnly
                            PlayerCategory.FEMALE -> item.womenTournamentOnly
                            PlayerCategory.BOTH -> item.noTournament
                            else -> false
                        }
                    } ?: false
                    // An empty discipline drops the item even with no filters set.
                    item.discipline.isEmpty() || disciplineMismatch || genderMismatch
                } else {
                    false
                }
            }
        }
    }

    private fun collectItems() =
            entity.modules.flatMap { it.sections.flatMap { it.items } }

    /**
     * Filters, wraps and sorts by sortKey; sortedBy is stable, so equal keys keep their CMS order.
     * The default argument reads every nested module's sections.
     */
    private fun addSpaceItems(items: List<ItemEntity> = collectItems()): List<AdapterModel> {
        val sortedList = items.filterNot(::shouldFilter)
                .map { EntityCard(it, this, feedModel.config) }
                .sortedBy { it.sortKey }
        val result = mutableListOf<AdapterModel>()
        when (layoutType) {
            // Hero carousel keeps one card and cards carousel two; neither gets a CTA.
            SectionType.HERO_CAROUSEL -> result.addAll(sortedList.take(1))
            SectionType.CARDS_CAROUSEL -> result.addAll(sortedList.take(2))
            else -> {
                result.addAll(sortedList)
                // The CTA goes after all cards only when there is a label, a non-blank next-page
                // URL, the module is not full width and expanded2 is false.
                if (ctaLabel.isNotEmpty() && footerText != null && !isFullWidth && !expanded2) {
                    result.add(CtaItem(this))
                }
            }
        }
        return result
    }

    /**
     * Each flag must be explicitly false; a null hideDescription or isExpanded hides the
     * description.
     */
    private fun hasDescription(): Boolean {
        return entity.root.hideDescription == false
                && entity.root.isExpanded == false
                && description.isNotBlank()
    }

    val stableId: String
        get() = entity.id

    override val itemId: String
        get() = entity.id

    /**
     * Hero carousels never count as empty and cards carousels always do, whatever their children.
     * Other layouts are kept when the root has a selection or countdown or the entity is a default
     * mosaic card; otherwise they are empty exactly when children is empty.
     */
    override fun isEmpty2(): Boolean =
        when (layoutType) {
            SectionType.HERO_CAROUSEL -> false
            SectionType.CARDS_CAROUSEL -> true
            else -> when {
                entity.root.hasSelectionOrCountdown() || entity.isDefaultMosaicCard() -> false
                else -> children.isEmpty()
            }
        }

    /**
     * expanded2 forces false. Otherwise the result is true if the root is explicitly expanded or
     * the layout is one of these four.
     */
    override val isFullWidth: Boolean
        get() = !expanded2 && (entity.root.isExpanded == true || when (layoutType) {
            SectionType.HERO_CAROUSEL,
            SectionType.CARDS_CAROUSEL,
            SectionType.CARDS_CAROUSEL_DEFAULT,
            SectionType.TEAMS -> true
            else -> false
        })

    /**
     * A full-width module is always a section. Editor picks count as one only when their
     * description is hidden.
     */
    override val isSection: Boolean
        get() {
            if (isFullWidth) return true
            return when (layoutType) {
                SectionType.EDITOR_PICK -> !isDescriptionVisible
                SectionType.TEAMS,
                SectionType.POPUP,
                SectionType.HP,
                SectionType.CARDS_CAROUSEL,
                SectionType.CARDS_CAROUSEL_DEFAULT,
                SectionType.COMPETITION_COUNTDOWN,
                SectionType.VBTV_PLAYLIST -> true
                else -> entity.root.isExpanded == true
            }
        }

    /**
     * Builds the child adapter models for the current layout.
     */
    fun buildChildren(): List<AdapterModel> {
        return when (layoutType) {
            // Reads this entity's own sections, not its nested modules.
            SectionType.VBTV_MOSAIC_CARD -> {
                val sectionItems = entity.sections.flatMap { it.items }
                // This return leaves buildChildren directly with the first hero entry and skips
                // the fallback below.
                heroItems?.firstOrNull()?.let {
                    return listOf(VbtvCardModel(it, it.live, this, feedModel.config))
                }
                // addSpaceItems may append a CTA here, so take(1) keeps the first card if any
                // survived and otherwise the CTA.
                addSpaceItems(sectionItems).take(1)
            }
            // In the same empty case, layoutRes switches to the content-list layout.
            SectionType.VBTV_PLAYLIST -> {
                val sectionItems = entity.sections.flatMap { it.items }
                val playlist = heroItems
                if (playlist != null && playlist.isNotEmpty()) {
                    playlist.map { VbtvCardModel(it, it.live, this, feedModel.config) }
                } else {
                    addSpaceItems(sectionItems).take(1)
                }
            }
            SectionType.VBTV_RAIL ->
                heroItems?.map { VbtvCardModel(it, it.live, this, feedModel.config) } ?: emptyList()
            // Needs feedModel.entity and its itemEntity; if either is null this throws a
            // NullPointerException during construction or applyFilters.
            SectionType.TEAMS ->
                (if (isShowingSecondaryItems) secondaryItems else items).map {
                    TeamItem(this, it, feedModel.config, feedModel.entity!!.itemEntity!!)
                }
            // Mosaic, rail and playlist children become nested ModuleItems. Every other child
            // contributes the first item of each section through addSpaceItems with this HP
            // layout, so each batch is filtered and sorted separately and may carry its own CTA.
            SectionType.HP ->
                entity.modules.flatMap { child ->
                    if (!child.isDefaultMosaicCard() && !child.isRail() && !child.isPlaylist()) {
                        addSpaceItems(child.sections.flatMap { it.items.take(1) })
                    } else {
                        listOf(ModuleItem(child, feedModel, index, parentPageHasTheme))
                    }
                }
            // Takes every item of the first section of the first module, unfiltered and unsorted;
            // a missing level gives an empty list.
            SectionType.EDITOR_PICK ->
                entity.modules.firstOrNull()?.sections?.firstOrNull()?.items?.map {
                    EntityCard(it, this, feedModel.config)
                } ?: emptyList()
            // Always exactly one model; the content is null when there is no module.
            SectionType.POPUP ->
                listOf(PopUpModel(feedModel.config, entity, entity.modules.firstOrNull()?.getString("Content")))
            else -> addSpaceItems()
        }
    }

    val backgroundImageUrl: String?
        get() = entity.getString("BackgroundImage")?.let { resolveImageUrl(it) }

    /**
     * A null label gives an empty string, and an empty label stops addSpaceItems from adding the
     * CTA.
     */
    val ctaLabel: String
        get() = when (layoutType) {
            SectionType.COMPETITION_COUNTDOWN -> entity.root.countdownCtaLabel
            else -> entity.root.ctaLabel
        }?.let { getTagLabel(it) } ?: ""

    /**
     * Listed layouts get no divider. The rest get a horizontal divider, and if space_8 cannot be
     * loaded the decoration keeps its default drawable.
     */
    fun createDivider(): DividerItemDecoration? {
        val drawableRes: Int? = when (layoutType) {
            SectionType.HERO_CAROUSEL,
            SectionType.VBTV_MOSAIC_CARD,
            SectionType.UNKNOWN,
            SectionType.TEAMS,
            SectionType.HP,
            SectionType.POPUP,
            SectionType.VBTV_PLAYLIST,
            SectionType.COMPETITION_COUNTDOWN,
            SectionType.EDITOR_PICK -> null
            else -> R.drawable.space_8
        }
        return drawableRes?.let { res ->
            DividerItemDecoration(application, DividerItemDecoration.HORIZONTAL).also { decoration ->
                ContextCompat.getDrawable(application, res)?.let { decoration.setDrawable(it) }
            }
        }
    }

    /**
     * The first matching branch wins, and root-module checks apply only when the entity is not top
     * homepage content. Example: top HP content whose root is a rail skips the rail branch and
     * becomes HP, unless its key is EditorsPicks or PopUp.
     */
    val layoutType: SectionType
        get() {
            val module = entity.root
            return when {
                entity.isDefaultMosaicCard() || (!entity.isTopHpContent() && module.isDefaultMosaicCard()) -> SectionType.VBTV_MOSAIC_CARD
                entity.isRail() || (!entity.isTopHpContent() && module.isRail()) -> SectionType.VBTV_RAIL
                entity.isPlaylist() || (!entity.isTopHpContent() && module.isPlaylist()) -> SectionType.VBTV_PLAYLIST
                entity.isCompetitionCountdown() || (!entity.isTopHpContent() && module.isCompetitionCountdown()) ->
                    SectionType.COMPETITION_COUNTDOWN
                entity.key == "EditorsPicks" -> SectionType.EDITOR_PICK
                entity.key == "PopUp" -> SectionType.POPUP
                entity.isTopHpContent() -> SectionType.HP
                module.key == "VolleyTeamListModule" -> SectionType.TEAMS
                entity.type == "cards-carousel" && entity.carouselCardFormat == "fullImage-portrait" -> SectionType.CARDS_CAROUSEL
                entity.type == "cards-carousel" -> SectionType.CARDS_CAROUSEL_DEFAULT
                else -> SectionType.values().firstOrNull { it.value == entity.type } ?: run {
                    Logger.tag("ModuleModel")
                            .log("Layout not recognized: key=${module.key}, type=${entity.type}, entityType=${module.type}")
                    SectionType.UNKNOWN
                }
            }
        }

    /**
     * Blank counts as no next page.
     */
    val footerText: String?
        get() = entity.root.sections.lastOrNull()?.pagination?.nextUrl?.takeIf { it.isNotBlank() }

    /**
     * Null when the entity has no Discipline string or feedModel finds no theme for it.
     */
    override val fontInfo: ForgeTheme?
        get() = entity.getString("Discipline")?.let { findTheme(it) }

    // 0 keeps the content list visible, 8 hides it while the playlist has entries
    val contentListVisibility: Int
        get() {
            val playlist = heroItems
            // Null or empty heroItems in the playlist layout yields 0, matching the content-list
            // layout chosen for that case.
            return if (playlist == null || playlist.isEmpty() || layoutType != SectionType.VBTV_PLAYLIST) 0 else 8
        }

    val title: String
        get() = getTagLabel(
                when (layoutType) {
                    SectionType.COMPETITION_COUNTDOWN -> entity.root.countdownTitle ?: ""
                    else -> entity.title ?: ""
                }
        )

    /**
     * Falls back from root subtitle to root teaser to the entity's own subtitle; a blank result
     * makes hasDescription false.
     */
    override val description: String
        get() = getTagLabel(
                when (layoutType) {
                    SectionType.COMPETITION_COUNTDOWN -> entity.root.countdownDescription ?: ""
                    SectionType.EDITOR_PICK -> entity.root.editorPickDescription ?: ""
                    else -> entity.root.subTitle ?: entity.root.teaser ?: entity.subTitle ?: ""
                }
        )

    /**
     * Prefers the entity over its root when both are competitions.
     */
    val competitionModule: ModuleEntity?
        get() = when {
            entity.isCompetition() -> entity
            entity.root.isCompetition() -> entity.root
            else -> null
        }

    override fun toString(): String {
        return "module: " + (entity.type ?: "")
    }

    /**
     * UNKNOWN depends on isAccordion and VBTV_PLAYLIST on heroItems, so the chosen view can change
     * without children being rebuilt.
     */
    override val layoutRes: Int
        get() = when (layoutType) {
            SectionType.CARDS_CAROUSEL,
            SectionType.CARDS_CAROUSEL_DEFAULT -> R.layout.view_module_carousel
            SectionType.HERO_CAROUSEL -> R.layout.view_module_hero_carousel
            SectionType.VBTV_MOSAIC_CARD -> R.layout.view_module_promo_stack
            SectionType.UNKNOWN ->
                if (isAccordion) R.layout.view_competition_event_list_accordion_item
                else R.layout.view_module_content_list
            SectionType.TEAMS -> R.layout.view_module_team_container
            SectionType.HP -> R.layout.view_module_hp_list
            SectionType.POPUP -> R.layout.view_module_content_list
            SectionType.VBTV_PLAYLIST -> {
                val playlist = heroItems
                if (playlist != null && playlist.isNotEmpty()) R.layout.view_module_vbtv_playlist
                else R.layout.view_module_content_list
            }
            SectionType.VBTV_RAIL -> R.layout.view_module_vbtv_rail
            SectionType.COMPETITION_COUNTDOWN -> R.layout.view_competition_countdown_list
            SectionType.EDITOR_PICK -> R.layout.view_module_editor_pick_list
            else -> super.layoutRes
        }

    /**
     * An empty primary list forces the secondary list, whatever showSecondaryItems says.
     */
    val isShowingSecondaryItems: Boolean
        get() = items.isEmpty() || showSecondaryItems

    fun getTagLabel(tag: String): String = feedModel.getTagLabel(tag)

    fun resolveImageUrl(imageName: String): String? {
        return feedModel.buildImageUrl(imageName)
    }

    /**
     * Meets TagResolver by passing the lookup straight to feedModel.
     */
    override fun resolveTag(tag: String): VocabularyEntryEntity {
        return feedModel.resolveTag(tag)
    }

    override val application: Application
        get() = feedModel.application

    fun findTheme(themeName: String): ForgeTheme? {
        return feedModel.findTheme(themeName)
    }

    companion object
}
