package app.repository2

import app.cms.ConfigEntity
import app.cms.MenuEntity
import app.entity.AppPreferencesEntity
import app.model.LoadResult

/** Data-layer abstraction for retrieving configuration and menu definitions. */
interface ConfigSource {

    /** Fetches the configuration. */
    suspend fun fetchConfig(): LoadResult<ConfigEntity>

    /** Fetches the menu located at [url]. */
    suspend fun fetchConfigFromUrl(url: String): LoadResult<MenuEntity>

    /** Persists the supplied [preferences]. */
    suspend fun savePreferences(preferences: AppPreferencesEntity): LoadResult<Boolean>

    /** Fetches the menu of the given [type] using the provided [config]. */
    suspend fun fetchConfigResult(
        config: ConfigEntity,
        type: MenuEntity.MenuKind,
        forceRefresh: Boolean
    ): LoadResult<MenuEntity>
}
