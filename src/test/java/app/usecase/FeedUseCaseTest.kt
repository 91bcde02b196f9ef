package app.usecase

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.auth2.AppPreferences
import app.auth2.ConfigStore
import app.auth2.ContentRepository
import app.auth2.ItemRepository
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
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.LocalContentServer

/** Config, then a page, through the app's own Retrofit and OkHttp stack to the content server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun loadsTheConfigThenFillsThePageModulesFromFilteredItemLists() = runBlocking {
        val base = LocalContentServer.start()
        val context = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        val moshi = network.provideMoshi()
        val retrofit = network.provideRetrofit(network.provideOkHttpClient(context, network.provideLoggingInterceptor()), moshi)
        val environment = AppConfig.instance.createConfig()
        val dataStore = PreferenceDataStoreFactory.create { File(folder.root, "forge.preferences_pb") }
        val logger = LoggerRepositoryImpl()
        val resolver = ForgeUrlResolver(logger)
        val cms = ContentRepository(moshi, network.provideCmsApi(retrofit), environment, ConfigMapper(), MenuMapper(),
            ModuleMapper(), ForgeItemMapper(), LabelsJsonMapper(), ThemeMapper())
        val configs = DefaultConfigRepository(cms,
            ConfigStore(moshi, context, ConfigMapper(), LabelsJsonMapper(), MenuMapper(), dataStore),
            AppPreferences(context, dataStore), resolver, logger)

        val config = (GetConfigUseCase(configs).execute(GetConfigUseCase.GetConfigParams()) as LoadResult.Success).data
        assertEquals("$base/cms/pages/", config.pagesWebsiteUrl)

        val items = ItemRepository(environment, moshi, network.provideForgeApi(retrofit), ForgeItemMapper(), GadItemMapper())
        val feed = FeedUseCase(AppConfig.instance.allTypes, CmsFeedRepositoryImpl(resolver, cms),
            ForgePageUseCase(ForgeRepositoryImpl(items, resolver)), resolver, logger)
        val page = (feed.execute(FeedUseCase.Params(config, "/home", object : User {}, false)) as LoadResult.Success).data

        // The top stories module asks for three stories tagged with the page's "featured" variable.
        val stories = page.modules.first { it.id == "home-top" }.modules.first { it.id == "home-top-stories" }
        assertEquals(listOf("season-opens", "beach-finals-set", "poland-coach-interview"),
            stories.sections.single().items.map { it.slug })
    }
}
