/*
 * Wraps an ItemEntity, its optional ModuleItem and the shared ConfigModel into one adapter row,
 * and picks its layout resource from the module's section type and the card type, falling back on
 * the entity type. Display strings such as labels, action text, date parts, the date range and
 * relative age are derived from the entity's free-form fields map. Most values are computed when
 * the card is constructed, so config.application must already be usable then; date-related values
 * are lazy and parse startDate and endDate at most once each. Child and related cards are built
 * eagerly with no module, so they take the type-based layout and the non-HP spacing.
 */
package app.adapter.model

import android.app.Application
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.adapters.WordCapitalizer
import app.adapters.dpToPx
import app.cms.ForgeTheme
import app.cms.ItemEntity
import app.cms.VocabularyEntryEntity
import app.competition.CompetitionCtaEntity
import app.core.ContentType
import app.core.DateParser
import app.core.TagResolver
import app.feed.ConfigModel
import app.feed.SectionType
import app.model.EntityType
import com.volleyballworld.android.app.R
import org.apache.commons.lang3.time.FastDateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * TagResolver is satisfied by delegating resolveTag to config. A null module makes layout,
 * spacing, stickiness and section lookups fall back to their defaults.
 */
class EntityCard(
    val entity: ItemEntity,
    private val module: ModuleItem?,
    val config: ConfigModel
) : AdapterModel(),
    TagResolver {

    override fun resolveTag(tag: String): VocabularyEntryEntity = config.resolveTag(tag)
    override val application: Application get() = config.application
    override val fontInfo: ForgeTheme? get() = module?.fontInfo
    override val itemId: String get() = entity.slug
    /**
     * Empty when there is no module or the module has no title.
     */
    fun getSectionTitle(): String = module?.title.orEmpty()

    /**
     * @return the specific card type according to the [ContentType] enum
     *
     * @see [ItemEntity.entityCode]
     */
    val cardType: ContentType =
        ContentType.values().firstOrNull { entity.entityCode in listOf(it.typeEntity.code, it.typeEntity.apiCode) }
            ?: ContentType.UNKNOWN

    /**
     * Empty string when the entity has no context.
     */
    val primaryTagLabel = entity.context?.title.orEmpty()
    private val firstTagLabel = entity.tags.firstOrNull()?.title.orEmpty()
    val title = entity.title

    /**
     * Selects the first gallery layout variant when true
     */
    var galleryFirst = false

    override fun toString(): String =
        "$module\ntype: ${entity.type}\nentityCode: ${entity.entityCode}"

    fun getResourceString(tagRes: Int) = config.getLabel(tagRes)

    fun translateTag(tag: String) = config.getTagLabel(tag)

    /**
     * When the module or its layoutType is null, typeLayoutRes decides. For example, a
     * CONTENT_LIST module holding a CUSTOM entity whose cardType is COMPETITION gets the accordion
     * subitem when the parent page has a theme, and the competition card otherwise.
     */
    override val layoutRes get() = when {
        module?.layoutType == null -> typeLayoutRes()
        else -> when (module.layoutType) {
            SectionType.CARDS_CAROUSEL ->
                R.layout.view_item_card
            SectionType.CARDS_CAROUSEL_DEFAULT ->
                when (cardType) {
                    // In the default carousel a competition always takes its own layout; every
                    // other card type follows the root's isExpanded flag, and a null flag counts
                    // as not expanded.
                    ContentType.COMPETITION -> R.layout.view_item_card_competition
                    else -> if (module.entity.root.isExpanded == true)
                        R.layout.view_item_card
                    else
                        R.layout.view_item_card_default
                }
            SectionType.CONTENT_LIST ->
                if (entity.type == EntityType.CUSTOM && cardType == ContentType.COMPETITION) {
                    if (module.parentPageHasTheme)
                        R.layout.view_accordion_subitem
                    else
                        R.layout.view_item_card_competition
                } else
                    R.layout.view_item_card_content_list
            SectionType.HERO_CAROUSEL ->
                R.layout.view_item_hero
            SectionType.PROMO ->
                R.layout.view_item_promo
            SectionType.PROMO_STACK ->
                R.layout.view_item_promo_stack
            // In HP sections, stories, albums and promos at a special grid position get the larger
            // variant; any other card type gets the default card.
            SectionType.HP ->
                when {
                    entity.type == EntityType.STORIES ->
                        if (isSpecialPosition())
                            R.layout.view_item_hp_card_news_special
                        else
                            R.layout.view_item_hp_card_news
                    entity.type == EntityType.ALBUMS -> if (isSpecialPosition())
                        R.layout.view_item_hp_card_news_special
                    else
                        R.layout.view_item_hp_card_news
                    cardType == ContentType.BRIGHT_VIDEO ->
                        R.layout.view_item_hp_card_video
                    cardType == ContentType.PROMO ->
                        if (isSpecialPosition())
                            R.layout.view_item_hp_card_promo_special
                        else
                            R.layout.view_item_hp_card_promo
                    else ->
                        R.layout.view_item_card_default
                }
            SectionType.EDITOR_PICK -> R.layout.view_item_hp_card_news
            else -> typeLayoutRes()
        }
    }

    // layout chosen from the entity type when the module layout doesn't decide it
    private fun typeLayoutRes() = when (entity.type) {
        // galleryFirst must be set before layoutRes is read, because the getter is evaluated on
        // every access.
        EntityType.ALBUMS -> if (galleryFirst)
            R.layout.view_item_gallery
        else
            R.layout.view_item_gallery_top
        EntityType.COMPETITIONS -> R.layout.view_item_card_competition
        else -> R.layout.view_item_card_default
    }

    /**
     * Looks up the index of this card's own sub-module within the section's modules and checks it
     * against 0 and 4. A null lookup or a module not in the list gives indexOf -1 or null, which
     * is not contained, so the result is false; any thrown exception also yields false.
     */
    private fun isSpecialPosition() = try {
        // list of special position in grid (widget number starting from 0)
        val specialPositionList = listOf(0, 4)
        specialPositionList.contains(module?.entity?.modules?.indexOf(findSelfInSection()))
    } catch (e: Exception) {
        false
    }

    /**
     * For top HP content the card's own module is the sub-module whose id equals entity.parentId;
     * when none matches, first throws and the result is null. For other sections the root is used.
     */
    private fun findSelfInSection() = module?.entity?.let {
        if (it.isTopHpContent()) try {
            it.modules.first { mod -> mod.id == entity.parentId }
        } catch (e: Exception) {
            null
        } else
            it.root
    }

    /**
     * Resolved once at construction from config.application and later exposed as textColorValue.
     */
    @ColorInt
    private val textColor = ContextCompat.getColor(
        application, R.color.text_primary_dark
    )
    /**
     * Nested cards get a null module, so their layoutRes comes from typeLayoutRes and they use the
     * non-HP spacing.
     */
    val children2: List<EntityCard> = entity.elements.map { EntityCard(it, null, config) }
    val relatedItems = entity.relations.map { EntityCard(it, null, config) }
    val headline = entity.fields["headline"]?.toString().orEmpty()

    private val photoEntity = entity.parts.firstOrNull { it.type == EntityType.PHOTOS }
    private val copyright =
        entity.fields["copyright"]?.toString() ?: photoEntity?.fields?.get("copyright")?.toString()
        ?: ""
    /**
     * Precedence is entity.description, then fields["description"], then the photo part's
     * description; if all are null the text becomes empty.
     */
    private val descriptionValue =
        entity.description ?: entity.fields["description"] ?: photoEntity?.fields?.get(
            "description"
        )
    private val descriptionText = descriptionValue?.toString().orEmpty()
    override val description: String get() = descriptionText
    /**
     * Reads displayText from the callToAction1Link map; a missing map or key gives an empty
     * string.
     */
    val ctaText =
        ((entity.fields["callToAction1Link"] as? Map<*, *>)?.get("displayText")) as String?
            ?: ""
    /**
     * Without CTA text, a default label is chosen by type and passed through translateTag. For
     * example, an ALBUMS entity gets see_gallery, and a CUSTOM BRIGHT_VIDEO entity gets watch_now.
     */
    val actionLabel: String = when {
        ctaText.isEmpty() -> translateTag(
            application.getString(
                when {
                    entity.type == EntityType.ALBUMS -> R.string.see_gallery
                    entity.type == EntityType.STORIES -> R.string.read_more
                    (entity.type == EntityType.CUSTOM) && (cardType == ContentType.BRIGHT_VIDEO) -> R.string.watch_now
                    else -> R.string.read_more
                }
            )
        )
        else -> ctaText
    }

    /**
     * A missing startDate field becomes an empty string before parsing; a null parse result leaves
     * the calendar null, which every date flag and formatter below relies on.
     */
    private val startCalendar by lazy {
        DateParser.getInstance(Locale.getDefault()).parseDate(
            (entity.fields["startDate"] as String?).orEmpty(), true
        )?.let { Calendar.getInstance().apply { time = it } }
    }
    private val endCalendar by lazy {
        DateParser.getInstance(Locale.getDefault()).parseDate(
            (entity.fields["endDate"] as String?).orEmpty(), true
        )?.let { Calendar.getInstance().apply { time = it } }
    }
    /**
     * The day of the month is zero-padded to two digits, so 3 becomes "03".
     */
    val startDay: String? by lazy {
        startCalendar?.let { startCalendar ->
            (startCalendar[Calendar.DAY_OF_MONTH].toString()).padStart(
                2,
                '0'
            )
        }
    }
    /**
     * The month abbreviation is formatted in config.locale, while the date itself was parsed with
     * Locale.getDefault().
     */
    val startMonth: String? by lazy {
        startCalendar?.let {
            SimpleDateFormat(
                "MMM", config.locale
            ).format(it.time)
        }
    }
    val startYear: String? by lazy {
        startCalendar?.get(Calendar.YEAR)?.toString()
    }
    val endDay: String? by lazy {
        endCalendar?.let { endCalendar -> (endCalendar[Calendar.DAY_OF_MONTH].toString()).padStart(2, '0') }
    }
    val endMonth: String? by lazy {
        endCalendar?.let {
            SimpleDateFormat(
                "MMM", config.locale
            ).format(it.time)
        }
    }
    val endYear: String? by lazy {
        endCalendar?.get(Calendar.YEAR)?.toString()
    }
    val dateRange: String by lazy {
        val fmt = FastDateFormat.getInstance("dd MMMM")
        val fmtDay = FastDateFormat.getInstance("dd")
        // Both MONTH and YEAR are compared. For 3 to 15 June the result is "03 - 15 June"; for 28
        // June to 2 July it is "28 June - 02 July". capitalizeWords runs on every branch,
        // including the empty one.
        when {
            // With only one date set, that single date is shown; an end date of 15 June alone
            // gives "15 June".
            startCalendar == null && endCalendar == null -> ""
            endCalendar == null -> fmt.format(startCalendar)
            startCalendar == null -> fmt.format(endCalendar)
            // if it has same month, only use different day
            startCalendar?.get(Calendar.MONTH) == endCalendar?.get(
                Calendar.MONTH
            ) && startCalendar?.get(Calendar.YEAR) == endCalendar?.get(Calendar.YEAR)
            -> "${fmtDay.format(startCalendar)} - ${fmt.format(endCalendar)}"
            else -> "${fmt.format(startCalendar)} - ${fmt.format(endCalendar)}"
        }.let { WordCapitalizer.capitalizeWords(it) }
    }
    /**
     * These flags only read the lazily parsed calendars, so checking them triggers at most one
     * parse per date.
     */
    val anyDateSet by lazy { startCalendar != null || endCalendar != null }
    val fullDateRangeSet by lazy { startCalendar != null && endCalendar != null }
    val startDateSet by lazy { startCalendar != null }
    val endDateSet by lazy { endCalendar != null }

    /**
     * Sort key for competition cards under a themed parent module: the start date,
     * or "zzzzz" when no start date is set
     */
    val sortKey: String? =
        if (cardType == ContentType.COMPETITION && module?.parentPageHasTheme == true) {
            // Keys compare as strings, so a card with no start date, keyed "zzzzz", sorts after
            // every startDate that begins with a digit.
            entity.fields["startDate"] as String? ?: "zzzzz"
        } else null
    val sponsorLogoUrl by lazy { entity.fields["competitionSponsorLogo"]?.toString().orEmpty() }
    /**
     * Falls back to the title when shortName is missing or empty.
     */
    val shortName by lazy {
        entity.fields["shortName"]?.toString().orEmpty()
            .let { it.ifEmpty { entity.title } }
    }
    val available by lazy {
        entity.activeCompetition
    }
    val destination by lazy {
        entity.fields["destination"] as String? ?: ""
    }

    /**
     * Recomputed on every read against the current clock, so the label ages while the card is
     * displayed. For example, 90 minutes gives 1 plus the hours suffix, 10 days gives 1 plus the
     * weeks suffix, and 45 days gives 1 plus the months suffix (integer division by 7 and by 30).
     * An empty or unparseable date gives an empty string.
     */
    val relativeAge: String
        get() = if (entity.lastUpdatedDate.isNotEmpty()) {
            val date = DateParser.getInstance(Locale.getDefault())
                .parseDate(entity.lastUpdatedDate, true)
            date?.let {
                val diffInMillisec = System.currentTimeMillis() - it.time
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillisec)
                if (minutes < 60)
                    "$minutes${getResourceString(R.string.age_abbreviation_minutes)}"
                else {
                    val hours = TimeUnit.MILLISECONDS.toHours(diffInMillisec)
                    if (hours < 24)
                        "$hours${getResourceString(R.string.age_abbreviation_hours)}"
                    else {
                        val days = TimeUnit.MILLISECONDS.toDays(diffInMillisec)
                        when {
                            days >= 30 ->
                                "${(days / 30).toInt()}${
                                    getResourceString(R.string.age_abbreviation_months)
                                }"
                            days >= 7 ->
                                "${(days / 7).toInt()}${
                                    getResourceString(R.string.age_abbreviation_weeks)
                                }"
                            else -> "$days${getResourceString(R.string.age_abbreviation_days)}"
                        }
                    }
                }
            } ?: ""
        } else
            ""

    /**
     * Defaults to false without a module, which makes the card a section in isSection.
     */
    override val isSticky: Boolean
        get() = module?.isSticky ?: false

    override val isSection: Boolean
        get() = !isSticky

    /**
     * Sticky cards sit flush with no top gap; every other card gets 8dp converted to pixels for
     * the current display.
     */
    override val topSpacePx: Int
        get() = if (isSticky)
            0
        else
            8.dpToPx(application)

    override val bottomSpacePx: Int
        get() = if (isSticky)
            0
        else
            8.dpToPx(application)

    /**
     * HP cards span edge to edge, while other non-sticky cards get 16dp side padding.
     */
    override val leftPaddingPx: Int
        get() = if (isSticky)
            0
        else when (module?.layoutType) {
            SectionType.HP -> 0
            else -> 16.dpToPx(application)
        }

    override val rightPaddingPx: Int
        get() = if (isSticky)
            0
        else when (module?.layoutType) {
            SectionType.HP -> 0
            else -> 16.dpToPx(application)
        }

    /**
     * HP cards take two rows; other layouts keep the base class value.
     */
    override val rowSpan: Int
        get() = when (module?.layoutType) {
            SectionType.HP -> 2
            else -> super.rowSpan
        }

    // the secondary link is extracted if it exists and if the configuration of the entity is for the home page
    val secondaryLink: Pair<String, String>?
        get() {
            // Only top HP content can have a secondary link.
            if (module?.entity?.isTopHpContent() != true) return null
            val url = (entity.fields["callToAction2Link"] as? Map<*, *>)?.get("url") ?: return null
            if (url.toString().isEmpty()) return null
            // The relative URL loses its leading slash and is appended to the site base URL.
            val urlPat = config.entity.pagesWebsiteUrl + url.toString().removePrefix("/")
            var secondaryUrl = urlPat
            var themeDestination = ""
            try {
                // The URL may embed a theme marker. Splitting "page{d3-theme:dark}" gives "page"
                // as the URL and "dark" as themeDestination once the closing brace is dropped;
                // without the marker the whole URL is kept and the theme stays empty.
                urlPat.split("{d3-theme:").forEachIndexed { index, s ->
                    if (index == 0) secondaryUrl = s
                    else if (index == 1) themeDestination = s.removeSuffix("}")
                }
            } catch (e: Exception) {
                // keep whatever parts were already read
            }
            return Pair(secondaryUrl, themeDestination)
        }

    /**
     * True when the card's own module cannot be found, or when hidePromoTitle is null; otherwise
     * it is the negation of hidePromoTitle.
     */
    val isHidden: Boolean
        get() = findSelfInSection()?.hidePromoTitle?.not() ?: true

    val textColorValue = textColor

    /**
     * Albums and Bright videos are both treated as gallery-style cards.
     */
    val galleryLike = entity.type == EntityType.ALBUMS || cardType == ContentType.BRIGHT_VIDEO

    // the module's theme colour; null without a module or colour, and the card keeps its default
    @ColorInt
    val themeColor: Int? = module?.themeId

    /**
     * Rebuilt from the image template on each read.
     */
    val imageUrl: String get() = entity.image.getTemplateUrl()

    /**
     * Only CUSTOM entities look at cardType here, and among them only BRIGHT_VIDEO gets the play
     * icon.
     */
    @get:DrawableRes
    val mediaIconRes: Int
        get() = when (entity.type) {
            EntityType.STORIES -> R.drawable.ic_mediatype_article
            EntityType.ALBUMS, EntityType.COMPETITIONS -> R.drawable.ic_mediatype_album
            EntityType.CUSTOM -> when (cardType) {
                ContentType.BRIGHT_VIDEO -> R.drawable.exo_icon_play
                else -> R.drawable.ic_mediatype_general
            }
            else -> R.drawable.ic_mediatype_general
        }

    /**
     * A VBTV CTA wins over a YouTube CTA when both maps are present.
     */
    private val vbtvCta = (entity.fields["vbtvCTA"] as? Map<String, *>)?.let {
        CompetitionCtaEntity.fromMap(it, CompetitionCtaEntity.CtaType.VBTV)
    }
    private val youtubeCta = (entity.fields["youtubeCTA"] as? Map<String, *>)?.let {
        CompetitionCtaEntity.fromMap(it, CompetitionCtaEntity.CtaType.YOUTUBE)
    }
    val cta: CompetitionCtaEntity? = vbtvCta ?: youtubeCta

    val hasCta = cta != null

    /**
     * Without any CTA a fixed fallback text is used.
     */
    val ctaValue = cta?.displayText ?: "Ciao"
    val ctaUrl: String
        get() = if (cta?.type == CompetitionCtaEntity.CtaType.VBTV) cta.let {
            val uri = Uri.parse(it.url)
            "vbtv:/${uri.path}"
        }
        else cta?.url ?: ""

    /**
     * Any card whose CTA is not YouTube, including a card with no CTA, gets the VBTV logo,
     * background and text colour.
     */
    @DrawableRes
    val ctaIconRes: Int =
        if (cta?.type == CompetitionCtaEntity.CtaType.YOUTUBE) R.drawable.ic_vector_youtube_logo else R.drawable.ic_vector_vbtv_logo

    @DrawableRes
    val ctaBackground: Int =
        if (cta?.type == CompetitionCtaEntity.CtaType.YOUTUBE) R.drawable.btn_white_stroke_rounded_bkg else R.drawable.btn_black_rounded_bkg

    @ColorRes
    val ctaTextColor: Int =
        if (cta?.type == CompetitionCtaEntity.CtaType.YOUTUBE) R.color.black else R.color.colorAccent
}
