/*
 * Builds the app's config and one CMS page without dependency injection, using the app's own
 * NetworkModule providers against the local content server. load fetches the config through
 * GetConfigUseCase and then passes that config to FeedUseCase to build the page at the url. It
 * returns both results as a pair.
 */
package testsupport

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.auth2.AppPreferences
import app.auth2.ConfigStore
import app.auth2.ContentRepository
import app.auth2.ItemRepository
import app.cms.CmsPageEntity
import app.cms.ConfigEntity
import app.core.AppConfig
import app.di.NetworkModule
import app.entity.User
import app.mapper.ConfigMapper
import app.mapper.ForgeItemMapper
import app.mapper.GadItemMapper
import app.mapper.LabelsJsonMapper
import app.mapper.MenuMapper
import app.mapper.ModuleMapper
import app.mapper.ThemeMapper
import app.model.ForgeUrlResolver
import app.model.LoadResult
import app.repository.CmsFeedRepositoryImpl
import app.repository.DefaultConfigRepository
import app.repository.ForgeRepositoryImpl
import app.repository.LoggerRepositoryImpl
import app.usecase.FeedUseCase
import app.usecase.ForgePageUseCase
import app.usecase.GetConfigUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The app's data layer wired by hand as its modules wire it, through its own Retrofit and OkHttp
 * stack to the content server stand-in: the config, then the page at [url] filled from its lists.
 * [folder] holds the preferences' data store.
 */
object ContentStack {

    /**
     * runBlocking makes the caller's thread wait for both loads, and each call builds fresh
     * instances of the whole stack.
     */
    fun load(folder: File, url: String): Pair<ConfigEntity, CmsPageEntity> = runBlocking {
        // Started before any request so the app's base URL has a server behind it; repeated calls
        // reuse the same server.
        LocalContentServer.start()
        val context = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        val moshi = network.provideMoshi()
        val retrofit = network.provideRetrofit(network.provideOkHttpClient(context, network.provideLoggingInterceptor()), moshi)
        val environment = AppConfig.instance.createConfig()
        // The data store file lives in folder and is shared below by ConfigStore and
        // AppPreferences, so both read and write the same preferences.
        val dataStore = PreferenceDataStoreFactory.create { File(folder, "forge.preferences_pb") }
        val logger = LoggerRepositoryImpl()
        // One resolver and one logger are shared by the config repository and every feed-side
        // repository and use case.
        val resolver = ForgeUrlResolver(logger)
        val cms = ContentRepository(moshi, network.provideCmsApi(retrofit), environment, ConfigMapper(), MenuMapper(),
            ModuleMapper(), ForgeItemMapper(), LabelsJsonMapper(), ThemeMapper())
        val configs = DefaultConfigRepository(cms,
            ConfigStore(moshi, context, ConfigMapper(), LabelsJsonMapper(), MenuMapper(), dataStore),
            AppPreferences(context, dataStore), resolver, logger)
        // The cast throws if the config load does not succeed, so the failure shows here instead
        // of in the feed step.
        val config = (GetConfigUseCase(configs).execute(GetConfigUseCase.GetConfigParams()) as LoadResult.Success).data
        val items = ItemRepository(environment, moshi, network.provideForgeApi(retrofit), ForgeItemMapper(), GadItemMapper())
        val feed = FeedUseCase(AppConfig.instance.allTypes, CmsFeedRepositoryImpl(resolver, cms),
            ForgePageUseCase(ForgeRepositoryImpl(items, resolver)), resolver, logger)
        // The user is an anonymous User with no overrides, and a failed page load fails the same
        // way as the config cast.
        config to (feed.execute(FeedUseCase.Params(config, url, object : User {}, false)) as LoadResult.Success).data
    }
}
