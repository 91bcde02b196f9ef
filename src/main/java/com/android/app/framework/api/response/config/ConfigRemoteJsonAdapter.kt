/*
 * Converts between JSON objects and ConfigRemote with Moshi: each of fifteen known keys is decoded
 * by a delegate adapter taken from the supplied Moshi instance, and unknown keys are skipped.
 * fromJson records which keys appeared in a bitmask. It hands the decoded values plus that mask to
 * ConfigRemote's Kotlin default-arguments constructor, which it looks up by reflection once and
 * caches. toJson writes the same fifteen keys in the same order, so its output read back through
 * fromJson fills every slot. The key order in options, the mask bit positions and the constructor
 * parameter order must all agree.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 配置反序列化 Adapter。
 *
 * 對應 [ConfigRemote]，透過 [options] 做 name 比對，未對應的欄位會被跳過。
 *
 * @property options 欄位 name 快速比對的鍵集合
 * @property googleAnalyticsAdapter GoogleAnalytics 物件的 Adapter（nullable）
 * @property entryPointsAdapter EntryPoints 物件的 Adapter（nullable）
 * @property stringAdapter String 的 Adapter（nullable）
 * @property linkRulesAdapter LinkRulesRemote 物件的 Adapter（nullable）
 * @property integerAdapter Int 的 Adapter（nullable）
 * @property distributionApiAdapter String → String 的 Map Adapter（nullable）
 * @property vocabulariesAdapter 嵌套 Map（String → List<VocabularyEntryRemote>）的 Adapter（nullable）
 * @property environmentAdapter 環境配置列表的 Adapter（nullable）
 * @property cachedConstructor 反射 Constructor 的本地端快取
 */
class ConfigRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigRemote>() {
    /**
     * Index order here is the contract for fromJson: selectName returns the position of the
     * matched key, which picks both the branch and the bit cleared (index n clears bit n), and the
     * same order is the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "GoogleAnalytics", "EntryPoints", "SportDataPath", "LinkRules",
        "MinAppVersionAndroid", "MinAppVersionIOS", "DistributionApi",
        "Environment", "FrontendWebsiteCulture", "FrontendWebsiteUrl",
        "PagesWebsiteUrl", "SystemLanguages", "DefaultLanguage", "Vocabularies",
        "Config"
    )

    /**
     * Delegates are built once per adapter instance; the third argument is only a field name Moshi
     * uses in its error messages.
     */
    private val googleAnalyticsAdapter: JsonAdapter<GoogleAnalyticsRemote> =
        moshi.adapter(GoogleAnalyticsRemote::class.java, emptySet(), "googleAnalytics")
    private val entryPointsAdapter: JsonAdapter<EntryPoints> =
        moshi.adapter(EntryPoints::class.java, emptySet(), "entryPoints")
    /**
     * One String delegate serves every String-typed key (SportDataPath, Environment,
     * FrontendWebsiteCulture, PagesWebsiteUrl, DefaultLanguage); its label names only the first.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sportDataPath")
    private val linkRulesAdapter: JsonAdapter<LinkRulesRemote> =
        moshi.adapter(LinkRulesRemote::class.java, emptySet(), "linkRules")
    /**
     * Boxed Integer so a missing version can be held as null; shared by both minimum-version keys.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minAppVersionAndroid")
    /**
     * Map<String, String> delegate, reused for DistributionApi, FrontendWebsiteUrl and
     * SystemLanguages.
     */
    private val distributionApiAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, String::class.java
            ), emptySet(), "distributionApi"
        )
    private val vocabulariesAdapter: JsonAdapter<Map<String, List<VocabularyEntryRemote>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(List::class.java, VocabularyEntryRemote::class.java)
            ), emptySet(), "vocabularies"
        )
    /**
     * Decodes the Config key as a list of EnvironmentRemote; the Environment key is a plain String
     * read through stringAdapter instead.
     */
    private val environmentAdapter: JsonAdapter<List<EnvironmentRemote>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EnvironmentRemote::class.java),
            emptySet(), "config"
        )

    @Volatile
    private var cachedConstructor: Constructor<ConfigRemote>? = null

    @Suppress("UNCHECKED_CAST", "LongMethod")
    override fun fromJson(reader: JsonReader): ConfigRemote {
        // Each local holds the decoded value for one key and stays null when the key is absent;
        // the constructor then ignores it because its mask bit is still set.
        var googleAnalytics: GoogleAnalyticsRemote? = null
        var entryPoints: EntryPoints? = null
        var sportDataPath: String? = null
        var linkRules: LinkRulesRemote? = null
        var minAppVersionAndroid: Int? = null
        var minAppVersionIOS: Int? = null
        var distributionApi: Map<String, String>? = null
        var environment: String? = null
        var frontendWebsiteCulture: String? = null
        var frontendWebsiteUrl: Map<String, String>? = null
        var pagesWebsiteUrl: String? = null
        var systemLanguages: Map<String, String>? = null
        var defaultLanguage: String? = null
        var vocabularies: Map<String, List<VocabularyEntryRemote>>? = null
        var config: List<EnvironmentRemote>? = null
        // All bits set means every parameter takes its default; reading key n clears bit n.
        // Example: a body with only EntryPoints and LinkRules clears bits 1 and 3, giving
        // 0xFFFFFFF5, so only those two arguments come from the JSON. Bits above 14 are never
        // cleared.
        var mask0 = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded again and the later value wins; clearing its bit
            // a second time changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    googleAnalytics = googleAnalyticsAdapter.fromJson(reader)
                    // The bit is cleared whatever the delegate returned, so a key present in the
                    // JSON always overrides the constructor default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    entryPoints = entryPointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    sportDataPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    linkRules = linkRulesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    minAppVersionAndroid = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    minAppVersionIOS = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    distributionApi = distributionApiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    environment = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    frontendWebsiteCulture = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    frontendWebsiteUrl = distributionApiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    pagesWebsiteUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    systemLanguages = distributionApiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    defaultLanguage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    vocabularies = vocabulariesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    config = environmentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                -1 -> {
                    // selectName returns -1 for names outside options without consuming the name,
                    // so both the name and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object opened above, leaving the reader positioned after it for the caller.
        reader.endObject()

        val localConstructor = cachedConstructor ?: run {
            val clazz = ConfigRemote::class.java
            // Signature of the synthetic constructor Kotlin generates for default arguments: the
            // fifteen properties in declaration order, then an int mask, then the marker type. Map
            // and List appear as raw classes because generic arguments are erased at runtime, and
            // the Int parameters use the boxed class to match nullable Int.
            clazz.getDeclaredConstructor(
                GoogleAnalyticsRemote::class.java,
                EntryPoints::class.java,
                String::class.java,
                LinkRulesRemote::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Map::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                String::class.java,
                Map::class.java,
                String::class.java,
                Map::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        }
        // The trailing null fills the marker parameter; the mask tells the constructor which of
        // the preceding arguments to replace with defaults.
        return localConstructor.newInstance(
            googleAnalytics, entryPoints, sportDataPath, linkRules, minAppVersionAndroid, minAppVersionIOS,
            distributionApi, environment, frontendWebsiteCulture, frontendWebsiteUrl, pagesWebsiteUrl,
            systemLanguages, defaultLanguage, vocabularies, config, mask0, null
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: ConfigRemote?) {
        // Null is rejected rather than written; callers that need null output must wrap the
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options and through the same
        // delegate that reads it, so names and value formats round-trip with fromJson.
        writer.beginObject()
        writer.name("GoogleAnalytics")
        googleAnalyticsAdapter.toJson(writer, value.googleAnalytics)
        writer.name("EntryPoints")
        entryPointsAdapter.toJson(writer, value.entryPoints)
        writer.name("SportDataPath")
        stringAdapter.toJson(writer, value.sportDataPath)
        writer.name("LinkRules")
        linkRulesAdapter.toJson(writer, value.linkRules)
        writer.name("MinAppVersionAndroid")
        integerAdapter.toJson(writer, value.minAppVersionAndroid)
        writer.name("MinAppVersionIOS")
        integerAdapter.toJson(writer, value.minAppVersionIOS)
        writer.name("DistributionApi")
        distributionApiAdapter.toJson(writer, value.distributionApi)
        writer.name("Environment")
        stringAdapter.toJson(writer, value.environment)
        writer.name("FrontendWebsiteCulture")
        stringAdapter.toJson(writer, value.frontendWebsiteCulture)
        writer.name("FrontendWebsiteUrl")
        distributionApiAdapter.toJson(writer, value.frontendWebsiteUrl)
        writer.name("PagesWebsiteUrl")
        stringAdapter.toJson(writer, value.pagesWebsiteUrl)
        writer.name("SystemLanguages")
        distributionApiAdapter.toJson(writer, value.systemLanguages)
        writer.name("DefaultLanguage")
        stringAdapter.toJson(writer, value.defaultLanguage)
        writer.name("Vocabularies")
        vocabulariesAdapter.toJson(writer, value.vocabularies)
        writer.name("Config")
        environmentAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    /**
     * Yields "GeneratedJsonAdapter(ConfigRemote)".
     */
    override fun toString(): String =
        StringBuilder("GeneratedJsonAdapter(").apply {
            append("ConfigRemote")
        }.append(')').toString()
}
