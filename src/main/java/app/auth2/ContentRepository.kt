/*
 * Loads CMS content for each remote call by fetching a response string through TokenService with
 * the environment's CMS key as a header, then turning that string into entities. Moshi adapters
 * parse the string into remote models, and the injected mappers convert those models into config,
 * menu, page, module, item and theme entities. Page and menu responses are also read with org.json
 * to pull out the "variables" array. fetchConfig calls loadMenus to fill in themes.
 */
package app.auth2

import app.api.TokenService
import app.cms.CmsPageEntity
import app.cms.ConfigEntity
import app.cms.EnvironmentEntity
import app.cms.ForgeTheme
import app.cms.ItemEntity
import app.cms.MenuEntity
import app.cms.ModuleEntity
import app.cue.auth.toHeader
import app.logging.Logger
import app.mapper.ConfigMapper
import app.mapper.ForgeItemMapper
import app.mapper.LabelsJsonMapper
import app.mapper.MenuMapper
import app.mapper.ModuleMapper
import app.mapper.ThemeMapper
import app.datasource.CmsRemoteSource
import com.android.app.framework.api.response.config.ConfigRemote
import com.android.app.framework.api.response.config.ConfigRemoteJsonAdapter
import com.android.app.framework.api.response.feed.ModuleRemoteJsonAdapter
import com.android.app.framework.api.response.forge.ForgeItemRemoteJsonAdapter
import com.android.app.framework.api.response.menu.MenuRemote
import com.android.app.framework.api.response.menu.MenuRemoteJsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class ContentRepository @Inject constructor(
    private val moshi: Moshi, private val api: TokenService, private val environment: EnvironmentEntity,
    private val configMapper: ConfigMapper, private val menuMapper: MenuMapper,
    private val moduleMapper: ModuleMapper, private val itemMapper: ForgeItemMapper,
    private val vocabularyMapper: LabelsJsonMapper, private val themeMapper: ThemeMapper
    ) : CmsRemoteSource {


    /**
     * Only the first config fetch can throw. An unparsable config falls back to an empty
     * ConfigRemote rather than failing.
     */
    override suspend fun fetchConfig(): ConfigEntity {
        val token = api.fetchToken(environment.cmsKey.toHeader(), environment.cmsConfigUrl)
        val configRemote = ConfigRemoteJsonAdapter(moshi).fromJson(token) ?: ConfigRemote()
        val config = configMapper.toConfig(configRemote)

        // A missing entry point becomes "", so the vocabulary request is skipped when no URL is
        // given.
        val vocabularyUrl = configRemote.entryPoints?.vocabularyEntryPoint ?: ""
        if (vocabularyUrl.isNotEmpty()) {
            // Any failure in the vocabulary fetch or mapping yields an empty map, so config
            // loading still succeeds.
            val vocabularies = runCatching {
                api.fetchToken(environment.cmsKey.toHeader(), vocabularyUrl)
                    .also { config.currentVersion = it }
                    .let { vocabularyMapper.map(it) }
            }.getOrDefault(emptyMap())

            config.addVocabularies(vocabularies)
        }

        val themingUrl = configRemote.entryPoints?.themingEntryPoint
        if (themingUrl != null) {
            // Theme load failures are dropped. A null list adds no themes, and each theme is
            // stored under its own name.
            val themes = runCatching { loadMenus(themingUrl) }.getOrNull()
            themes?.forEach { config.putTheme(it.getName(), it) }
        }
        config.selectedTheme = token
        return config
    }

    override suspend fun fetchMenu(url: String): MenuEntity {
        val token = api.fetchToken(environment.cmsKey.toHeader(), url)
        val json = JSONObject(token)
        val variables = json.optJSONArray("variables")
        var selectedThemeName: String? = null
        // The loop stops at the first variable named "theme". optString returns "" when "value" is
        // absent, so even an empty value ends the search.
        for (i in 0 until (variables?.length() ?: 0)) {
            val variable = variables?.optJSONObject(i) ?: continue
            if (variable.optString("name") == "theme")
                selectedThemeName = variable.optString("value")
            if (selectedThemeName != null)
                break
        }

        // Moshi parses the same response string again, apart from the org.json scan above.
        val menuRemote = MenuRemoteJsonAdapter(moshi).fromJson(token) ?: MenuRemote()
        val menu = menuMapper.toMenu(menuRemote)
        menu.title = token
        menu.selectedItem = selectedThemeName
        return menu
    }

    /**
     * Builds a page from its id, its scalar variables, an optional primary item from an
     * object-valued variable and the module list with variables substituted into it.
     */
    override suspend fun fetchFeed(url: String): CmsPageEntity {
        val token = api.fetchToken(environment.cmsKey.toHeader(), url)
        val json = JSONObject(token)
        val variables = json.optJSONArray("variables")

        val origVar = mutableMapOf<String, String>()
        var primaryItem: ItemEntity? = null

        val itemAdapter = ForgeItemRemoteJsonAdapter(moshi)
        // The index in repeat skips entries that are not objects.
        repeat(variables?.length() ?: 0) {
            val variable = variables?.optJSONObject(it) ?: return@repeat
            val name = variable.optString("name")
            val type = variable.opt("type")
            // Numbers, arrays and JSONObject.NULL are not String, Boolean or JSONObject, so they
            // are logged and left out of origVar.
            when (val value = variable.opt("value")) {
                is String -> origVar[name] = value
                is Boolean -> origVar[name] = value.toString()
                is JSONObject -> {
                    val remoteItem = itemAdapter.fromJson(value.toString())
                    if (remoteItem != null) {
                        // When several variables hold objects, the last one that parses becomes
                        // primaryItem.
                        primaryItem = itemMapper.toForgeItem(remoteItem)
                    } else {
                        Logger.tag("CmsDS").error("Item parse error: json=$value")
                    }
                }

                else -> Logger.tag("CmsDS")
                    .warn("Variable skipped: name=$name, type=$type, value=$value, class:${value?.javaClass}")
            }
        }

        // Module JSON references page variables as "@name"; they are substituted before parsing.
        fun parseModules(): List<ModuleEntity> = json.optJSONArray("actions")
            ?.optJSONObject(0)
            ?.optJSONArray("modules")
            ?.optJSONObject(0)
            ?.optJSONArray("modules").let {
                // Modules are read only from actions[0].modules[0].modules. If any step is
                // missing, the result is an empty list.
                return@let if (it == null) return@let emptyList() else it.parseModuleRemotes {
                    // Each "@key" is replaced in the map's insertion order. For example, with
                    // origVar {team=A}, "@team" becomes "A" in the raw JSON text.
                    origVar.entries.fold(this) { acc, (key, value) -> acc.replace("@$key", value) }
                }
            }

        return CmsPageEntity(id = json.optString("id"), variables = origVar,
            modules = parseModules(), itemEntity = primaryItem)
    }

    /**
     * The mapper rewrites each module's JSON text before Moshi parses it. Entries that are not
     * objects, or that fail to parse, are dropped rather than failing the list.
     */
    private fun JSONArray.parseModuleRemotes(mapper: String.() -> String): List<ModuleEntity> {

        val moduleMapper = ModuleRemoteJsonAdapter(moshi)
        return (0 until this.length()).mapNotNull {
            val json = this.optJSONObject(it) ?: return@mapNotNull null
            val modifiedJson = json.toString().mapper()
            val moduleRemote = moduleMapper.fromJson(modifiedJson) ?: return@mapNotNull null
            // The local adapter named moduleMapper hides the field, so the qualified this reaches
            // the injected ModuleMapper.
            this@ContentRepository.moduleMapper.toModule(moduleRemote)
        }
    }

    suspend fun loadMenus(url: String): List<ForgeTheme> {
        // The "{device}" placeholder is always filled with "smartphone" before the request.
        val deviceUrl = url.replace("{device}", "smartphone")
        val token = api.fetchToken(environment.cmsKey.toHeader(), deviceUrl)
        val menuRemote = MenuRemoteJsonAdapter(moshi).fromJson(token) ?: MenuRemote()
        return themeMapper.toThemes(menuRemote)
    }

    companion object
}
