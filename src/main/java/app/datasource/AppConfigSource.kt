package app.datasource

import app.cms.ConfigEntity
import app.cms.MenuEntity

/** Local fallback store for the raw config, vocabulary and main-menu JSON. */
interface AppConfigSource {
    suspend fun saveConfig(configJson: String, vocabularyJson: String)
    suspend fun fetchConfig(): ConfigEntity?
    suspend fun saveMenu(menuJson: String)
    suspend fun fetchMenu(): MenuEntity?
}
