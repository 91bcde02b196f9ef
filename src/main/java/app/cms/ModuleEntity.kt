/*
 * Wraps a CMS module's string property map and exposes typed settings that are read once, at
 * construction. Each setting is looked up by key through getString, getBooleanProperty or
 * getIntegerProperty, which return a fallback when the key is missing or, for numbers, cannot be
 * parsed. The first nested module supplies root and carouselCardFormat. The predicate methods
 * classify the module by its key and by its Type, ModuleType and CSS_class values.
 */
package app.cms

data class ModuleEntity(
    val id: String, val key: String, val modules: List<ModuleEntity>, val properties: Map<String, String>) {
    /* CMS Module */

    var sections: MutableList<ForgePageEntity> = mutableListOf()

    /**
     * With no children the module is its own root, so lookups through root always have a module to
     * read.
     */
    val root: ModuleEntity = this.modules.firstOrNull() ?: this

    // --- CMS Module Properties
    val hideAuthor = this.getBooleanProperty("HideAuthor", false)
    val hideButton = this.getBooleanProperty("HideButton", false)
    val hideDate = this.getBooleanProperty("HideDate", false)
    val hideDescription = this.getBooleanProperty("HideDescription", false)
    val hideIcon = this.getBooleanProperty("HideIcon", false)
    val hideImage = this.getBooleanProperty("HideImage", false)
    val hideRoofline = this.getBooleanProperty("HideRoofline", false)
    val hideTitle = this.getBooleanProperty("HideTitle", false)
    /**
     * Without a fallback these stay null when the key is absent, so callers can tell an unset
     * value from false.
     */
    val disableLazyLoad = this.getBooleanProperty("DisableLazyLoad")
    val isCarousel = this.getBooleanProperty("IsCarousel")
    val isHorizontal = this.getBooleanProperty("IsHorizontal")
    /**
     * The fallback already rules out null here; the elvis only narrows the type to a non-null
     * Boolean.
     */
    val darkBackground: Boolean = this.getBooleanProperty("DarkBackground", false) ?: false
    val showLoadMore = this.getBooleanProperty("ShowLoadMore")
    val useH1Headings = this.getBooleanProperty("UseH1Headings")

    /**
     * Null when the key is missing or the value is not a whole number, e.g. "12" gives 12 and
     * "12a" gives null.
     */
    val count = this.getIntegerProperty("Count")
    val itemsPerCarousel = this.getIntegerProperty("ItemsPerCarousel")
    val itemsPerRow = this.getIntegerProperty("ItemsPerRow")
    /**
     * Reads the same Skip key as skip below, but as a number rather than as text.
     */
    val skipCount = this.getIntegerProperty("Skip")

    val divId = this.getString("DivId")
    val size = this.getString("Size")
    val targetingKeyValues = this.getString("TargetingKeyValues")

    val cardLayout = this.getString("CardLayout")
    /**
     * Read straight from the first child's map, not this module's; empty when there is no child or
     * the child lacks the key.
     */
    val carouselCardFormat: String = this.modules.firstOrNull()?.properties?.get("CarouselCardFormat") ?: ""
    val category = this.getString("Category")
    val ctaLabel = this.getString("CTALabel")
    val ctaUrl = this.getString("CTAUrl")
    val pagerUrl = this.getString("PagerURL")
    val gridCardFormat = this.getString("GridCardFormat")
    val pagerNextTag = this.getString("PagerNextTag")
    val sectionTitle = this.getString("SectionTitle")
    val selection = this.getString("Selection")
    val slug = this.getString("Slug")
    /**
     * Kept mutable so the Tags value can be replaced after construction, while the other settings
     * stay fixed.
     */
    var tags = this.getString("Tags")
    val title = this.getString("Title")
    val type = this.getString("Type")
    val moduleType = this.getString("ModuleType")
    val subCompetitionType = this.getString("SubCompetitionType")
    val cssClass = this.getString("CSS_class")
    val subTitle = this.getString("SubTitle")
    val backgroundColor = this.getString("BackgroundColor")
    val itemColor: String? = this.getString("ItemColor")
    val hideQuotes = this.getBooleanProperty("HideQuotes")
    val selectionSlug = this.getString("SelectionSlug")
    val sectionId = this.getString("SectionId")
    val limit = this.getString("Limit")
    val skip = this.getString("Skip")
    val mosaicCardVideoNumber = this.getString("MosaicCardVideoNumber")
    val playListTitle = this.getString("PlayListTitle")
    val playlistBucketPageNo = this.getString("PlaylistBucketPageNo")
    val playlistBucketsPerPage = this.getString("PlaylistBucketsPerPage")
    val railBucketId = this.getString("RailBucketId")
    /**
     * Declared after skip and limit, because initializers run top to bottom and an earlier
     * position would read null.
     */
    val skipValue = this.skip
    val limitValue = this.limit

    val hidePromoTitle = this.getBooleanProperty("HidePromoTitle", false)
    val railTitle = this.getString("RailTitle")
    val railSubTitle = this.getString("RailSubTitle")
    val railCtaTitle = this.getString("RailCTATitle")
    val railCtaUrl = this.getString("RailCTAURL")

    // Read by ModuleItem for layout, spacing and the countdown and editor-pick texts.
    val featured = this.getBooleanProperty("Featured")
    val isExpanded = this.getBooleanProperty("IsExpanded")
    val isFullWidthFlag = this.getBooleanProperty("IsFullWidth")
    val showDivider = this.getBooleanProperty("ShowDivider")
    val isDescriptionVisible: Boolean = this.getBooleanProperty("IsDescriptionVisible", false) ?: false
    val teaser = this.getString("Teaser")
    val countdownTitle = this.getString("CountdownTitle")
    val countdownDescription = this.getString("CountdownDescription")
    val countdownCtaLabel = this.getString("CountdownCTALabel")
    val editorPickDescription = this.getString("EditorPickDescription")

    // The module's settings are its own CMS properties; a rail's CTA target is RailCTAURL and a
    // module's page link is PagerURL. A CTA shows when a label or a rail CTA title is set.
    val settings: ModuleEntity get() = this
    val railUrl: String? get() = railCtaUrl
    val hasCta: Boolean get() = !ctaLabel.isNullOrEmpty() || !railCtaTitle.isNullOrEmpty()
    val link: String get() = pagerUrl.orEmpty()

    fun getString(key: String, fallback: String? = null): String? {
        return this.properties[key] ?: fallback
    }

    fun getBooleanProperty(key: String, fallback: Boolean? = null): Boolean? {
        try {
            val propertyString = this.properties[key]
            // String.toBoolean is true only for "true", ignoring case; any other text, like "yes"
            // or "1", gives false rather than the fallback.
            return if (propertyString != null) propertyString.toBoolean() else fallback
        } catch (exception: Exception) {
            return fallback
        }
    }

    fun getIntegerProperty(key: String, fallback: Int? = null): Int? {
        try {
            val propertyString = this.properties[key]
            // toInt throws on text like "abc", and the catch turns that into the fallback.
            return propertyString?.toInt() ?: fallback
        } catch (exception: Exception) {
            return fallback
        }
    }

    fun hasSlugExcludingCompetitionList() = !this.slug.isNullOrBlank() && this.key != "CompetitionListModule"

    fun isCompetition() = this.type == "custom/competition" || this.type == "custom/competitions" || this.key == "competition"
    /**
     * Checks this module and its root, so a countdown marked only on the first child still counts.
     */
    fun isCompetitionCountdown() = this.moduleType == "CompetitionCountdown" || this.root.moduleType == "CompetitionCountdown"

    fun hasCompetitionsFilter() = this.cssClass == "include-competitions-filter"

    fun isTopHpContent() = this.type == "top-hp-content"

    fun hasSelectionOrCountdown() = !this.selection.isNullOrBlank() || !this.selectionSlug.isNullOrBlank() || this.isCompetitionCountdown()

    /**
     * A module counts as special when its ModuleType is Default Mosaic Card, Rail or Playlist;
     * matching is exact and case-sensitive.
     */
    fun isSpecialCardLayout() = this.isDefaultMosaicCard() || this.isRail() || this.isPlaylist()

    fun isDefaultMosaicCard() = this.moduleType == "Default Mosaic Card"

    fun isPlaylist() = this.moduleType == "Playlist"

    fun isRail() = this.moduleType == "Rail"


    companion object {
    }
}
