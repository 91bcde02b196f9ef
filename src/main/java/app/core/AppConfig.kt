/*
 * Builds one shared catalog configuration at class load: a language-specific CMS config URL, the
 * list of modules from every content type, and the environment entity that the base catalog asks
 * for through createConfig.
 */
package app.core

import app.cms.EnvironmentEntity
import app.entity.FeatureModule
import app.config.BuildConfig
import java.util.Locale

class AppConfig private constructor(): BaseCatalog() {

    private val configUrl: String
    private val entityTypes: List<FeatureModule>
    private val cmsConfig: EnvironmentEntity

    init {
        val langs = listOf("en", "ru", "nl", "pl", "it", "pt", "es")
        var lang = Locale.getDefault().language

        // A device language outside the seven listed falls back to "en", so "de" becomes "en"
        // while "ru" is kept.
        lang = if (lang in langs) lang else "en"

        configUrl = String(BuildConfig.CMS_CONFIG)
            .replace("{language}", lang)
        println("configUrl by language: $configUrl")

        entityTypes = ContentType.values().map { it.typeEntity }.toList()
        cmsConfig = EnvironmentEntity(configUrl, String(BuildConfig.CMS_KEY))
    }

    override fun loadTypes() = entityTypes

    override fun createConfig(): EnvironmentEntity  = cmsConfig

    fun isDebugMode() = BuildConfig.DEBUG

    companion object {
        val instance = AppConfig()
    }
}
