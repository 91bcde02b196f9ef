/*
 * Checks how DefaultConfigRepository loads config and vocabulary, using real mappers, a
 * ConfigStore on a DataStore file in a temporary folder, and a TokenService that answers from the
 * `server` map or throws IOException when offline. Each test builds new repositories over the same
 * `dataStore`, so whatever an online call stored is what a later offline call in that test reads.
 * The `headers` list records, in order, the auth string that each answered request carried.
 */
package app.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api.TokenService
import app.auth2.ConfigStore
import app.auth2.ContentRepository
import app.cms.EnvironmentEntity
import app.datasource.PreferencesDataSource
import app.entity.AppPreferencesEntity
import app.entity.DeviceInfoEntity
import app.mapper.ConfigMapper
import app.mapper.ForgeItemMapper
import app.mapper.LabelsJsonMapper
import app.mapper.MenuMapper
import app.mapper.ModuleMapper
import app.mapper.ThemeMapper
import app.model.ForgeUrlResolver
import app.model.LoadResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The config job: CMS config and vocabulary from the server, else the last saved ones, else the bundled ones. */
@RunWith(RobolectricTestRunner::class)
class DefaultConfigRepositoryTest {

    /**
     * TemporaryFolder gives each test its own empty directory, so the preferences file starts
     * absent and a first offline load has nothing saved to fall back on.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val environment = EnvironmentEntity("http://cms/config/en", "key")
    /**
     * Lazy because the rule's folder exists only once the test runs, and reading `folder.root` at
     * construction would fail. It is one instance per test, shared by every repository the test
     * builds, so they all read and write the same file.
     */
    private val dataStore by lazy { PreferenceDataStoreFactory.create { File(folder.root, "forge.preferences_pb") } }
    private val headers = mutableListOf<String>()

    /**
     * Two responses keyed by URL: the config's vocabulary entry point is the second key, and its
     * SystemLanguages pair en with en-GB, the key the vocabulary's labels sit under.
     */
    private val server = mapOf(
        "http://cms/config/en" to """{"EntryPoints": {"vocabulary_entry_point": "http://cms/vocabulary",
            "main_menu_entry_point": "http://cms/menus/main"}, "SystemLanguages": {"en": "en-GB"}}""",
        "http://cms/vocabulary" to """{"en-GB": {"home": {"labelLongVersion": "Home page", "labelAbbreviation": "Home"}}}"""
    )

    /**
     * Builds a repository whose network answers from `served`. When `online` is false, every fetch
     * throws before a header is recorded, which pushes the repository onto its saved or bundled
     * fallbacks. A URL removed from `served` fails with an IOException instead.
     */
    private fun repository(online: Boolean, served: Map<String, String> = server) = DefaultConfigRepository(
        ContentRepository(moshi, object : TokenService {
            override suspend fun fetchToken(basicAuth: String, url: String): String {
                if (!online) throw IOException("offline")
                headers += basicAuth
                return served[url] ?: throw IOException("404 $url")
            }
        }, environment, ConfigMapper(), MenuMapper(), ModuleMapper(), ForgeItemMapper(), LabelsJsonMapper(), ThemeMapper()),
        ConfigStore(moshi, RuntimeEnvironment.getApplication(), ConfigMapper(), LabelsJsonMapper(), MenuMapper(), dataStore),
        object : PreferencesDataSource {
            override suspend fun markPopupShown(campaignId: String) = Unit
            override suspend fun getPopupShownTime(campaignId: String) = 0L
            // Fixed preferences and device info, so the test can check that they are attached to
            // the loaded config: onboarding step 2 and device type smartphone.
            override suspend fun observeSettings() = AppPreferencesEntity(2, false, "token")
            override suspend fun saveSettings(preferences: AppPreferencesEntity) = Unit
            override suspend fun getInitialSettings() =
                DeviceInfoEntity(false, false, 360, 1080, 1920, "smartphone", "xxhdpi", "en")
        },
        ForgeUrlResolver(LoggerRepositoryImpl()),
        LoggerRepositoryImpl()
    )

    @Test
    fun loadsFromTheServerAndFallsBackToWhatItSaved() = runBlocking {
        // The online load must carry the server's values, and it also stores them for the offline
        // repository built below.
        val online = (repository(online = true).fetchConfig() as LoadResult.Success).data
        assertEquals("http://cms/menus/main", online.mainEntryPoint)
        assertEquals("Home page", online.getVocabularyEntry("home").labelLongVersion)
        assertEquals(2, online.userPreferences?.onBoardingStepCompleted)
        assertEquals("smartphone", online.userSession?.deviceType)
        // The first two requests each carried the environment key in this form; take(2) ignores
        // any later requests.
        assertEquals(listOf("CMS key=key", "CMS key=key"), headers.take(2))

        // Offline, the server's values come back from the store, and the short label shows that
        // the saved vocabulary was kept as well as the config.
        val offline = (repository(online = false).fetchConfig() as LoadResult.Success).data
        assertEquals("http://cms/menus/main", offline.mainEntryPoint)
        assertEquals("Home", offline.getVocabularyEntry("home").labelShortVersion)
    }

    @Test
    fun aVocabularyThatFailedToDownloadKeepsTheSavedConfig() = runBlocking {
        // The config downloads but the vocabulary URL fails; the result is not checked, only what
        // the call left in the store.
        repository(online = true, served = server - "http://cms/vocabulary").fetchConfig()

        val offline = (repository(online = false).fetchConfig() as LoadResult.Success).data
        assertEquals("http://cms/menus/main", offline.mainEntryPoint)
        // The server's vocabulary has no "loading" entry, so this label comes from the bundled
        // vocabulary, paired with the saved config's menu.
        assertEquals("Loading", offline.getVocabularyEntry("loading").labelLongVersion)
    }

    @Test
    fun firstStartOfflineUsesTheBundledConfig() = runBlocking {
        val config = (repository(online = false).fetchConfig() as LoadResult.Success).data
        // With nothing saved and no network, the bundled asset is used, recognisable by its
        // localhost entry point with its {device} placeholder.
        assertEquals("http://localhost:8765/cms/menus/main?device={device}", config.mainEntryPoint)
        assertEquals("Loading", config.getVocabularyEntry("loading").labelLongVersion)
    }
}
