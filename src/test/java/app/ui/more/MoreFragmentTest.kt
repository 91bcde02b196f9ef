/*
 * Drives HomeActivity under Robolectric against the local content server and checks the list
 * behind its fourth bottom tab: how many rows it has, the social icons under it, and the in-app
 * web page that a row opens.
 */
package app.ui.more

import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.android.app.ui.view.home.HomeActivity
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.LocalContentServer
import testsupport.Screens.card
import testsupport.Screens.tapIn
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {

    /** Home, signed out, with its fourth tab, the server's "more" item, tapped. */
    private fun moreTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar = home.findViewById<ViewGroup>(R.id.bottom_view)
        // The bottom bar is filled from the loaded menu, so index 3 exists only after this wait.
        waitFor { bar.childCount == 4 }
        bar.getChildAt(3).performClick()
        // Rows arrive asynchronously; a missing view or adapter counts as zero, so the wait keeps
        // polling.
        waitFor { (home.findViewById<RecyclerView>(R.id.moreRv)?.adapter?.itemCount ?: 0) > 0 }
        return home
    }

    @Test
    fun signedOutTheMoreTabListsItsRowsLessSettingsAndSocialAndShowsTheSocialIconsBelow() {
        LocalContentServer.start()
        // The "more" item has eight rows: one settings, one social.
        val home = moreTab()

        // Eight rows less the settings and social rows leaves six.
        assertEquals(6, home.findViewById<RecyclerView>(R.id.moreRv).adapter!!.itemCount)
        // The social entry's three children are icons below the rows.
        assertEquals(3, home.findViewById<ViewGroup>(R.id.social_container).childCount)
    }

    @Test
    fun theTicketsRowOpensItsWebPageInTheApp() {
        val base = LocalContentServer.start()
        val home = moreTab()

        tapIn(home.findViewById(R.id.moreRv)) { card(it, "Tickets") }
        val web = { home.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } }
        waitFor { web() != null }
        // The row's link is resolved against the server's base URL and loaded with appview=true
        // added.
        assertEquals("$base/web/promos/season-tickets?appview=true", web())
    }
}
