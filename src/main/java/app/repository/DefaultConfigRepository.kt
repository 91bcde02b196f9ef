/*
 * Loads the app config and the main menu, keeping each in memory after the first successful load
 * so later calls skip the network. A download goes to the remote source, and its result is cached
 * and partly written to the local source. If the download throws, the code falls back to the
 * in-memory value and then to the local copy. Each public call returns a LoadResult, turning
 * errors into failures while rethrowing coroutine cancellation so the caller's scope still stops.
 */
package app.repository

import app.cms.ConfigEntity
import app.cms.MenuEntity
import app.datasource.AppConfigSource
import app.datasource.CmsRemoteSource
import app.datasource.PreferencesDataSource
import app.entity.AppPreferencesEntity
import app.model.ForgeUrlResolver
import app.model.LoadResult
import app.repository2.ConfigSource
import app.repository2.Logger
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class DefaultConfigRepository @Inject constructor(
    private val cmsRemoteDataSource: CmsRemoteSource,
    private val cmsLocalDataSource: AppConfigSource,
    private val preferencesDataSource: PreferencesDataSource,
    private val forgeUrlResolver: ForgeUrlResolver,
    private val logRepository: Logger,
) : ConfigSource {

    /**
     * Once set, fetchConfig never downloads again for this instance.
     */
    private var cachedConfig: ConfigEntity? = null
    /**
     * Reused by fetchConfigResult unless forceRefresh is true.
     */
    private var cachedMenu: MenuEntity? = null

    override suspend fun fetchConfig(): LoadResult<ConfigEntity> {

        return runCatching {


            // Settings are read on every call, even when config is cached, so the returned entity
            // carries current preferences.
            val userPreferences = preferencesDataSource.observeSettings()
            var config = cachedConfig
            if (config == null) {
                config = try {
                    logRepository.logDebug("ConfigRepo", "Downloading config...")
                    val remote = (cmsRemoteDataSource.fetchConfig())
                    cachedConfig = remote
                    cmsLocalDataSource.saveConfig(
                        remote.selectedTheme,
                        remote.currentVersion
                    )
                    logRepository.logDebug("ConfigRepo", "Config cache updated!")
                    remote
                } catch (e: CancellationException) {
                    // Rethrown so cancellation is not reported as an ordinary download failure.
                    throw e
                } catch (e: Exception) {
                    val err = "Config download failed. Using fallback..."
                    logRepository.logError("ConfigRepo", err)
                    // This branch runs only when cachedConfig was null, so in practice this
                    // resolves to the local copy, which is cached when present.
                    cachedConfig
                        ?: cmsLocalDataSource.fetchConfig()?.also { cachedConfig = it }
                }
            }

            // Reached when both the remote and local loads yield nothing; the getOrElse below
            // turns this into a failure.
            val resolved = config ?: throw Throwable("missing local config, run update config")
            // This mutates the cached instance, so every caller sharing it sees the latest
            // preferences.
            resolved.userPreferences = userPreferences


            val sessionInfo =
                preferencesDataSource.getInitialSettings()
            resolved.userSession = sessionInfo

            LoadResult.success(resolved)

        }.getOrElse { e ->
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Wraps the cause, unlike the menu methods, which drop it.
            LoadResult.failure(IllegalStateException("Config download failed", e))
        }
    }

    override suspend fun fetchConfigFromUrl(url: String): LoadResult<MenuEntity> {
        return runCatching {

            // The url is fetched as given, with no caching or local save.
            LoadResult.success(cmsRemoteDataSource.fetchMenu(url))

        }.getOrElse { if (it is CancellationException) throw it; LoadResult.failure(IllegalStateException("Menu download failed: url=$url")) }
    }


    override suspend fun savePreferences(preferences: AppPreferencesEntity): LoadResult<Boolean> {
        return try {
            preferencesDataSource.observeSettings()
            preferencesDataSource.saveSettings(preferences)
            LoadResult.success(true)
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            LoadResult.failure(error)
        }
    }

    companion object {}

    override suspend fun fetchConfigResult(
        config: ConfigEntity,
        type: MenuEntity.MenuKind,
        forceRefresh: Boolean
    ): LoadResult<MenuEntity> {

        return runCatching {

            val menu = when (type) {
                MenuEntity.MenuKind.MAIN ->
                    ((if (forceRefresh) null else cachedMenu) ?: try {
                        logRepository.logDebug("ConfigRepo", "Downloading main menu...")
                        // The menu URL is built from the given config's mainEntryPoint, not from
                        // cachedConfig.
                        val Newmenu = (forgeUrlResolver.resolveConfigUrl(
                            config,
                            config.mainEntryPoint
                        ))
                            .let { menuUrl ->
                                cmsRemoteDataSource.fetchMenu(menuUrl)
                            }
                        cachedMenu = Newmenu

                        // Only the menu title is persisted locally.
                        cmsLocalDataSource.saveMenu(Newmenu.title)
                        logRepository.logDebug("ConfigRepo", "Main menu cache updated!")
                        Newmenu
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        val err = "Main menu download failed. Using fallback..."
                        logRepository.logError("ConfigRepo", err)
                        // A null here, from both sources missing, falls through to the throw after
                        // the when.
                        cachedMenu ?: cmsLocalDataSource.fetchMenu()
                            ?.also { cachedMenu = it }
                    } )


            } ?: throw Throwable("missing local menu, run update config")

            LoadResult.success(menu)

        }.getOrElse { e ->
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Only the type is reported; the original exception is not attached.
            LoadResult.failure(IllegalStateException("Menu download failed: type=$type"))
        }
    }
}
