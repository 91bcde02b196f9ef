/*
 * Opens HomeActivity against the local content server and follows taps from the feed into stories,
 * galleries, promos, competition pagers, see-all lists, filters, the pop-up and the videos tab.
 * home() starts the server, records its base URL for the URL assertions and returns once the feed
 * has rows. The helpers count rows by view type, switch bottom tabs and run the filter screen
 * round trip, handing its result back to Home by hand.
 */
package com.android.app.ui.view.feed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.pager.PagerFragment
import com.android.app.ui.view.filter.FilterActivity
import com.android.app.ui.view.home.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.volleyballworld.android.app.R
import deeplink.IntentExtraKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.LocalContentServer
import testsupport.Screens.card
import testsupport.Screens.nextStarted
import testsupport.Screens.open
import testsupport.Screens.shown
import testsupport.Screens.tapIn
import testsupport.Screens.waitFor

/** The feed pages from Home, as the launcher's route opens it, through taps on what they show. */
@RunWith(RobolectricTestRunner::class)
class FeedPagesTest {

    /**
     * Set by home(), so tests read it only after calling home().
     */
    private lateinit var base: String

    private fun home(): HomeActivity {
        base = LocalContentServer.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A missing list or adapter counts as zero, so the wait polls until the feed's first rows
        // are in.
        waitFor { (home.findViewById<RecyclerView>(R.id.feed_rv)?.adapter?.itemCount ?: 0) > 0 }
        return home
    }

    private fun HomeActivity.list() = findViewById<RecyclerView>(R.id.feed_rv)

    /**
     * Taps the bottom bar child at this index: in these tests 2 is the videos tab and 3 the tab
     * holding the more list.
     */
    private fun HomeActivity.tab(index: Int) = findViewById<ViewGroup>(R.id.bottom_view).getChildAt(index).performClick()

    /**
     * Counts adapter positions of one view type, bound or not, so the count does not depend on
     * scrolling; the layout id serves as the view type.
     */
    private fun RecyclerView.rows(layout: Int) = (0 until adapter!!.itemCount).count { adapter!!.getItemViewType(it) == layout }

    @Test
    fun aStoryCardLoadsItsPageAndAGalleryCardShowsItsPhotos() {
        val home = home()
        tapIn(home.list()) { card(it, "The new season opens") }
        // The tap starts an activity, and open builds it from that intent so its web view can be
        // read.
        val story = open(nextStarted(home))
        val web = { story.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } }
        waitFor { web() != null }
        assertEquals("$base/web/news/season-opens?appview=true", web())

        tapIn(home.list()) { card(it, "Opening night") }
        // The gallery screen's list must reach two photos.
        val photos = open(nextStarted(home)).findViewById<RecyclerView>(R.id.topHeaderList)
        waitFor { photos.adapter?.itemCount == 2 }
    }

    @Test
    fun aPromoCardOpensItsLinkAndACompetitionCardItsPagerWhoseTabsEachLoadTheirPage() {
        val home = home()
        tapIn(home.list()) { card(it, "Season tickets on sale") }
        // A promo starts no screen of the app: the started intent only carries the link as its
        // data.
        assertEquals("$base/web/tickets", nextStarted(home).dataString)

        tapIn(home.list()) { card(it, "Nations League 2025") }
        // A competition card swaps the nav host's fragment instead of starting an activity.
        waitFor { home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is PagerFragment }
        val pager = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as PagerFragment
        val tabs = home.findViewById<TabLayout>(R.id.pagerTabLayout)
        waitFor { tabs.tabCount == 2 }
        for (tab in 0 until tabs.tabCount) {
            tabs.getTabAt(tab)!!.view.performClick()
            // Each tab's page is found by the tag "f" plus its position and must have rows before
            // the next tab is tapped.
            waitFor { (pager.childFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById<RecyclerView>(R.id.feed_rv)
                ?.adapter?.itemCount ?: 0) > 0 }
        }
        // The news tab lists the competition's stories.
        val news = pager.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.feed_rv)
        // The story row may not be laid out yet, so each position is scrolled to and the looper is
        // run before looking for the title.
        assertTrue((0 until news.adapter!!.itemCount).any {
            news.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            shown(news, "Brazil wins the opener") != null
        })
    }

    @Test
    fun seeAllOpensTheModuleOnItsOwnAndLoadsItsNextPagesAtTheEnd() {
        val home = home()
        tapIn(home.list()) { it.findViewById<View>(R.id.content_list_cta) }
        val opened = nextStarted(home)
        // The see-all control passes the module's id to the screen it starts.
        assertEquals("home-news", opened.getStringExtra(IntentExtraKeys.selectedModuleId))

        val list = open(opened).findViewById<RecyclerView>(R.id.feed_rv)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Scrolling to the last row asks for the next page, and each new page pushes the end
        // further until all six stories are in.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Two stories a page; the stand-in holds six.
        waitFor { list.rows(R.layout.view_item_card_default) == 6 }
    }

    @Test
    fun aModuleThePageNoLongerHoldsOpensItsPageAndEndsLoading() {
        val home = home()
        tapIn(home.list()) { it.findViewById<View>(R.id.content_list_cta) }
        // The same intent with a module id the page does not contain: the screen must still hide
        // its progress bar.
        val feed = open(nextStarted(home).putExtra(IntentExtraKeys.selectedModuleId, "home-removed"))

        val progress = feed.findViewById<View>(R.id.progress_bar)
        waitFor("still loading") { !progress.isShown }
    }

    /** Taps the title row's filter icon, picks [option] of the [gender] or discipline picker and applies it. */
    private fun HomeActivity.filter(gender: Boolean, option: Int) {
        tapIn(list()) { it.findViewById<View>(R.id.item_title_icon) }
        val request = nextStarted(this)
        val filter = open(request) as FilterActivity
        // Waits until the apply button has a listener, so the tap below is not lost.
        waitFor { filter.binding.applyBtn.hasOnClickListeners() }
        (if (gender) filter.binding.genderFilter else filter.binding.disciplineFilter).container.performClick()
        // Picks the option by its position in the picker dialog's list.
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listview).performItemClick(null, option, option.toLong())
        filter.binding.applyBtn.performClick()
        waitFor { filter.isFinishing }
        // Robolectric does not deliver the result by itself, so the finished FilterActivity's code
        // and intent are passed to Home as the result of the original request.
        shadowOf(this).receiveResult(request, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    @Test
    fun applyingAFilterChangesTheRowsAndAnEmptiedModuleKeepsItsTitleRowAndFilterIcon() {
        val home = home()
        home.tab(3)
        waitFor { (home.findViewById<RecyclerView>(R.id.moreRv)?.adapter?.itemCount ?: 0) > 0 }
        tapIn(home.findViewById(R.id.moreRv)) { card(it, "Competitions") }
        // Competitions opens from the more list; a single title row shows that the calendar has
        // loaded.
        waitFor { home.list()?.adapter?.let { home.list().rows(R.layout.view_item_title) } == 1 }
        val calendar = home.list().rows(R.layout.view_item_card_competition)

        // The discipline picker lists volleyball, then beach volleyball.
        home.filter(gender = false, option = 1)
        waitFor { home.list().rows(R.layout.view_item_card_competition) == 1 }
        // The calendar held three competitions before filtering, and one is left for beach
        // volleyball.
        assertEquals(3, calendar)

        // The gender picker lists men, women, then both: each competition holds both, so "Men"
        // empties the calendar, whose title row and filter icon stay for the next filter.
        home.filter(gender = true, option = 0)
        waitFor { home.list().rows(R.layout.view_item_card_competition) == 0 }
        // The emptied module still shows its one title row.
        assertEquals(1, home.list().rows(R.layout.view_item_title))
        // Both genders brings back the one beach volleyball competition, which shows that the
        // discipline filter is still applied.
        home.filter(gender = true, option = 2)
        waitFor { home.list().rows(R.layout.view_item_card_competition) == 1 }
    }

    @Test
    fun thePopUpShowsOnceOnTheHomePage() {
        // The pop-up is a DialogFragment tagged HtmlPopup in the child fragment manager of the nav
        // host's fragment; null when absent.
        val popup = { home: HomeActivity -> home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.findFragmentByTag("HtmlPopup") as DialogFragment? }
        val first = home()
        waitFor { popup(first)?.dialog?.isShowing == true }
        popup(first)!!.requireView().findViewById<View>(R.id.close_popup).performClick()
        waitFor { popup(first) == null }

        // The app opened again: the home page loads its rows and no pop-up.
        val again = home()
        // Nothing signals that no pop-up will come, so the looper runs for about two seconds (100
        // times 20 ms) before the absence is checked.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(popup(again))
    }

    @Test
    fun theVideosTabShowsItsPlaylistsAndItsRailWhoseCallToActionOpensTheReplaysPage() {
        val home = home()
        home.tab(2)
        // Waits until "Replays" is shown on screen, then checks that "Playlists" is shown too.
        waitFor { shown(home.window.decorView, "Replays") != null }
        assertNotNull(shown(home.window.decorView, "Playlists"))

        // The rail's "All replays" opens the page that lists every replay; the rail shows two.
        tapIn(home.list()) { if (shown(it, "All replays") != null) it.findViewById(R.id.rail_cta) else null }
        // The replays page's carousel holds three items, one more than the two the rail showed.
        waitFor { home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.view
            ?.findViewById<RecyclerView>(R.id.rail_carousel)?.adapter?.itemCount == 3 }
    }
}
