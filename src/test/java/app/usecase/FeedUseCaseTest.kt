package app.usecase

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentStack
import testsupport.LocalContentServer

/** Config, then a page, through the app's own Retrofit and OkHttp stack to the content server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun loadsTheConfigThenFillsThePageModulesFromFilteredItemLists() {
        val base = LocalContentServer.start()
        val (config, page) = ContentStack.load(folder.root, "/home")
        assertEquals("$base/cms/pages/", config.pagesWebsiteUrl)

        // The top stories module asks for three stories tagged with the page's "featured" variable.
        val stories = page.modules.first { it.id == "home-top" }.modules.first { it.id == "home-top-stories" }
        assertEquals(listOf("season-opens", "beach-finals-set", "poland-coach-interview"),
            stories.sections.single().items.map { it.slug })
    }
}
