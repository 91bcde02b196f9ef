/*
 * Holds the app's configuration values and works out one locale from the system language map,
 * trying the device language, then the default language, then the first entry. Vocabularies and
 * themes are added at runtime into in-memory maps. Vocabulary lookups use the tag of the resolved
 * locale. Session, preferences, version and selected theme are mutable and stay empty or null
 * until assigned.
 */
package app.cms

import app.entity.AppPreferencesEntity
import app.entity.DeviceInfoEntity
import java.util.Locale

data class ConfigEntity(
    private val googleAnalyticsTrackingId: String,
    val vocabularyEntryPoint: String,
    val mainEntryPoint: String,
    val gadEntryPoint: String,
    private val sportDataPath: String,
    val linkRuleEndpoint: String,
    private val minAppVersionAndroid: Int,
    val distributionApi: Map<String, String>,
    private val frontendWebsiteCulture: String,
    private val frontendWebsiteUrls: Map<String, String>,
    val pagesWebsiteUrl: String,
    private val systemLanguages: Map<String, String>,
    private val defaultLanguage: String,
    private val environmentType: String,
    val backgroundEntryPoint: String,
    val flagsEntryPoint: String,
    val headshotsIimagePath: String,
    val teamsDistributionApi: String,
    val teamPagerMenuStructure: String,
    val competitionPagerMenuStructure: String,
    private val competitionEventsPage: String,
    val competitionPreSale: String,
    val competitionTickets: String,
    val competitionPromo: String,
    val azureb2c: String,
    val isHideFavorites: Boolean,
    val countryList: String,
    val favouritesTeamsEntryPoint: String,
    val favouritesPlayersEntryPoint: String,
    val favouritesDisciplinesEntryPoint: String
) {
    /** Available in-memory vocabularies by locale */
    private val vocabularies: MutableMap<String, Map<String, VocabularyEntryEntity>> =
        mutableMapOf()

    /**
     * Null until assigned; the same holds for userPreferences, and currentVersion starts empty.
     */
    var userSession: DeviceInfoEntity? = null

    var userPreferences: AppPreferencesEntity? = null

    var currentVersion: String = ""

    /**
     * Computed once at construction, so later changes to the default Locale are not seen. Example:
     * device language "de" with systemLanguages {"de" to "de-DE"} gives de-DE. An empty map makes
     * first() throw, and runCatching then yields Locale.US.
     */
    val locale: Locale = runCatching {
        when {
            systemLanguages.containsKey(Locale.getDefault().language) -> {
                Locale.forLanguageTag(systemLanguages[Locale.getDefault().language]!!)
            }
            systemLanguages.containsKey(defaultLanguage) -> {
                Locale.forLanguageTag(systemLanguages[defaultLanguage]!!)
            }
            else -> {
                Locale.forLanguageTag(systemLanguages.values.first())
            }
        }
    }.getOrDefault(Locale.US)

    /**
     * Follows the same order as locale but returns the raw mapped string; an empty map falls
     * through to Locale.US's tag instead of throwing.
     */
    val deviceLanguageTag: String = run {
        when {
            systemLanguages.containsKey(Locale.getDefault().language) -> {
                systemLanguages[Locale.getDefault().language]
            }
            systemLanguages.containsKey(defaultLanguage) -> {
                systemLanguages[defaultLanguage]
            }
            else -> {
                systemLanguages.values.firstOrNull()
            }
        } ?: Locale.US.toLanguageTag()
    }

    /** Returns the current in-memory vocabulary or an empty one */
    private fun getCurrentVocabulary(): Map<String, VocabularyEntryEntity> {
        // Falls back to the first stored vocabulary in insertion order, so a lookup still answers
        // when the locale has no vocabulary.
        return vocabularies[locale.toLanguageTag()]
            ?: vocabularies.values.firstOrNull()
            ?: emptyMap()
    }

    /**
     * Starts empty, and getTheme does not read it; callers pass the name themselves.
     */
    var selectedTheme: String = ""
    private val themes: MutableMap<String, ForgeTheme> = mutableMapOf()

    /**
     * Gets a forge theme
     */
    fun getTheme(themeName: String) = themes[themeName]

    /**
     * Gets a vocabulary entry
     */
    fun getVocabularyEntry(tag: String) = getCurrentVocabulary()[tag] ?: VocabularyEntryEntity(tag)

    /**
     * Puts a theme under the given name
     */
    fun putTheme(themeName: String, theme: ForgeTheme) {
        // A second theme with the same name replaces the first.
        themes[themeName] = theme
    }

    /**
     * Adds one or more vocabularies
     */
    fun addVocabularies(newVocabularies: Map<String, Map<String, VocabularyEntryEntity>>) {
        // An existing locale key is replaced as a whole, so its entries are not merged with the
        // new ones.
        vocabularies.putAll(newVocabularies)
    }

    /**
     * Builds the key from the code, for example "news" becomes "ApiNewsUrl"; returns null when
     * that key is absent.
     */
    fun getApiUrl(apiCode: String) = distributionApi["Api${apiCode.capitalize(Locale.getDefault())}Url"]

    /**
     * Recomputed on every access, keyed by the locale's language code, with pagesWebsiteUrl as the
     * fallback.
     */
    val frontendWebsiteUrl: String get() = frontendWebsiteUrls[locale.language] ?: pagesWebsiteUrl
}
