/*
 * Loads the app's config, vocabulary and menu by parsing JSON with Moshi adapters and mapping it
 * to entities, preferring copies saved in DataStore over files bundled in assets. The save methods
 * write those copies, so later fetches read them instead of the assets. Fetch errors are not
 * thrown: each fetch returns null instead.
 */
package app.auth2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.cms.ConfigEntity
import app.cms.MenuEntity
import app.datasource.AppConfigSource
import app.mapper.ConfigMapper
import app.mapper.LabelsJsonMapper
import app.mapper.MenuMapper
import com.android.app.framework.api.response.config.ConfigRemoteJsonAdapter
import com.android.app.framework.api.response.menu.MenuRemoteJsonAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.squareup.moshi.Moshi

class ConfigStore @Inject constructor(
    private val moshi: Moshi,
    private val context: Context,
    private val configEntityMapper: ConfigMapper,
    private val vocabularyEntityMapper: LabelsJsonMapper,
    private val menuEntityMapper: MenuMapper,
    private val dataStore: DataStore<Preferences>
) : AppConfigSource {

    /**
     * Asset file names, read only when no saved copy exists for the matching key.
     */
    private companion object {
        const val CONFIG = "config.json"
        const val VOCABULARY = "vocabulary.json"
        const val ENTRYPOINT = "entrypoint.json"

        /**
         * DataStore keys for the stored fallback JSON.
         */
        val configFallbackKey = stringPreferencesKey("config_fallback")
        val entryFallbackKey = stringPreferencesKey("entry_fallback")
        val vocabularyFallbackKey = stringPreferencesKey("vocabulary_fallback")
    }

    /**
     * Any exception, such as a missing asset, malformed JSON or a mapper failure, is caught by
     * runCatching and turns into null, as does a parser result of null.
     */
    override suspend fun fetchConfig(): ConfigEntity? {
        return runCatching {
            // The asset is opened only when the config key has never been saved, so a saved copy
            // always wins.
            val configJson = readConfigFallback() ?: context.assets
                .open(CONFIG)
                .bufferedReader()
                .use { it.readText() }

            val configRemote = ConfigRemoteJsonAdapter(moshi).fromJson(configJson)
                ?: return@runCatching null

            val config = configEntityMapper.toConfig(configRemote)

            // The vocabulary is loaded only when the mapped config names a vocabulary entry point.
            if (config.vocabularyEntryPoint.isNotEmpty()) {
                // A vocabulary that failed to download was saved as "", which stands for none.
                val vocabularyJson = readVocabularyFallback()?.ifEmpty { null }
                    ?: context.assets
                        .open(VOCABULARY)
                        .bufferedReader()
                        .use { it.readText() }

                config.addVocabularies(vocabularyEntityMapper.map(vocabularyJson))
                config.currentVersion = vocabularyJson
            }

            config.selectedTheme = configJson

            config
        }.getOrNull()
    }

    /**
     * Works the same way as fetchConfig: a saved copy first, then the asset, and null on a parser
     * result of null or on any thrown error.
     */
    override suspend fun fetchMenu(): MenuEntity? = runCatching {
        val menuJson = readEntryFallback()
            ?: context.assets.open(ENTRYPOINT).bufferedReader().use { it.readText() }

        val menuRemote = MenuRemoteJsonAdapter(moshi).fromJson(menuJson)
        menuRemote?.let { menuEntityMapper.toMenu(it) }
    }.getOrNull()

    override suspend fun saveMenu(menuJson: String) {
        dataStore.edit { preferences ->
            preferences[entryFallbackKey] = menuJson
        }
    }

    /**
     * Both keys are written in one edit, so they are committed together. For example,
     * saveConfig(json, "") makes a later fetchConfig use json but fall back to the vocabulary
     * asset.
     */
    override suspend fun saveConfig(configJson: String, vocabularyJson: String) {
        dataStore.edit { preferences ->
            preferences[configFallbackKey] = configJson
            preferences[vocabularyFallbackKey] = vocabularyJson
        }
    }

    /**
     * first() reads the current snapshot once rather than observing changes, and it yields null if
     * the key was never saved.
     */
    private suspend fun readConfigFallback(): String? =
        dataStore.data.map { it[configFallbackKey] }.first()

    private suspend fun readEntryFallback(): String? =
        dataStore.data.map { it[entryFallbackKey] }.first()

    private suspend fun readVocabularyFallback(): String? =
        dataStore.data.map { it[vocabularyFallbackKey] }.first()
}
