/*
 * Drives the feed activity's pop-up, the filter activity and the web-view detail activity under
 * Robolectric against the local content server. Each test starts the server before building its
 * screen. waitFor then polls until content or listeners that load asynchronously have appeared,
 * and only then does the test click or assert. The filter tests share openFilters and result,
 * which build the launch intent and parse the finished activity's result through the same
 * FilterActivityContract, so every filter check goes through both halves of that contract.
 */
package com.android.app.ui.view.feed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import app.entity.FilterCategory
import app.entity.PlayerCategory
import app.popup.PopupFragment
import app.popup.PopupListener
import com.android.app.ui.view.filter.FilterActivity
import com.android.app.ui.view.webviewdetail.WebViewDetailActivity
import com.volleyballworld.android.app.R
import deeplink.IntentExtraKeys
import filter.FilterActivityContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

/** The feed page, its pop-up, the filter screen and the web-view detail, each from its launch intent. */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {

    /**
     * This is a getter, not a stored value, so each access asks Robolectric for the application of
     * the test that is running now.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun thePopupShowsItsVocabularyTextAndItsCloseReportsTheCampaign() {
        LocalContentServer.start()
        val activity = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        // Only the listener's onClose sets this, so if it is still null the close button never
        // reached the listener.
        var closed: String? = null
        val popup = PopupFragment.newInstance(mapOf("PopUpCampaignId" to "spring", "PopUpText" to "home"), null, null, false)
        popup.listener = object : PopupListener {
            override fun onCtaClick(campaignId: String) = Unit
            override fun onClose(campaignId: String) { closed = campaignId }
        }
        popup.show(activity.supportFragmentManager, "popup")

        // "home" is a key of the server's vocabulary.
        waitFor { popup.view?.findViewById<TextView>(R.id.popup_title_textview)?.text?.toString() == "Home" }
        popup.requireView().findViewById<View>(R.id.close_popup).performClick()
        // Idling the main looper runs the dismissal that the click posted; the isAdded check below
        // depends on that.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("spring", closed)
        assertFalse(popup.isAdded)
    }

    /**
     * Starts the server and opens the filter screen with the given map as its starting selection.
     * It returns only once the screen reacts to clicks.
     */
    private fun openFilters(filters: Map<FilterCategory, PlayerCategory>): FilterActivity {
        LocalContentServer.start()
        val intent = FilterActivityContract().createIntent(context, filters)
        val activity = Robolectric.buildActivity(FilterActivity::class.java, intent).setup().get()
        // The buttons get their listeners once the config has loaded.
        waitFor { activity.binding.applyBtn.hasOnClickListeners() }
        return activity
    }

    /**
     * Waits until the activity is finishing, then turns the result code and intent recorded by the
     * shadow back into a map. The return is nullable because the contract's parseResult is.
     */
    private fun result(activity: FilterActivity): Map<FilterCategory, PlayerCategory>? {
        waitFor { activity.isFinishing }
        return FilterActivityContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    @Test
    fun applyReturnsTheFiltersTheScreenOpenedWith() {
        val activity = openFilters(mapOf(FilterCategory.GENDER to PlayerCategory.FEMALE))
        // Before any click, the gender row's title already shows the label of the chosen value,
        // here Women for FEMALE.
        assertEquals("Women", activity.binding.genderFilter.titleTv.text.toString())

        activity.binding.applyBtn.performClick()

        assertEquals(mapOf(FilterCategory.GENDER to PlayerCategory.FEMALE), result(activity))
    }

    @Test
    fun clearThenApplyReturnsNoFilters() {
        val activity = openFilters(mapOf(FilterCategory.DISCIPLINE to PlayerCategory.BEACH_VOLLEY))

        activity.binding.clearBtn.performClick()
        // Clear resets the row to its category name, here Disciplines. Waiting for that text makes
        // apply run only after the reset has reached the screen.
        waitFor { activity.binding.disciplineFilter.titleTv.text.toString() == "Disciplines" }
        activity.binding.applyBtn.performClick()

        assertEquals(emptyMap<FilterCategory, PlayerCategory>(), result(activity))
    }

    @Test
    fun aSitePathLoadsOnTheWebsiteWithTheAppViewMarkAndTheCmsKey() {
        // start() returns the server's base URL, and the expected URL below is built on it.
        val base = LocalContentServer.start()
        val intent = Intent(context, WebViewDetailActivity::class.java)
            .putExtra(IntentExtraKeys.feedUrl, "/news/season-opens")
            .putExtra(IntentExtraKeys.appendQueryParam, true)
        val activity = Robolectric.buildActivity(WebViewDetailActivity::class.java, intent).setup().get()

        waitFor { activity.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        val web = shadowOf(activity.findViewById<WebView>(R.id.web_view))
        // Traced: the path /news/season-opens with appendQueryParam true becomes base + /web +
        // path + ?appview=true.
        assertEquals("$base/web/news/season-opens?appview=true", web.lastLoadedUrl)
        assertEquals("CMS key=local-cms-key", web.lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun aLinkThatNoInstalledAppTakesLeavesThePageOpen() {
        LocalContentServer.start()
        val intent = Intent(context, WebViewDetailActivity::class.java).putExtra(IntentExtraKeys.feedUrl, "/news/season-opens")
        val activity = Robolectric.buildActivity(WebViewDetailActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(R.id.web_view)
        // The client is attached asynchronously, so the test waits for it before calling into it.
        waitFor { shadowOf(web).webViewClient != null }
        // As on a device where no app takes the link's scheme.
        shadowOf(context).checkActivities(true)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("nothing-opens:season-opens")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // A return of true means the WebView does not load the link itself. The activity staying
        // open shows that the failed hand-off did not close the page.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertFalse(activity.isFinishing)
    }
}
