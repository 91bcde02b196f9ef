/*
 * Runs HomeActivity against the local content server: bottom tabs built from the served menu, a
 * menu item of d3-type cue opening the live-event screen, and a sign-in, tracking, profile and
 * sign-out sequence. For sign-in, Browser.complete answers the authorization request that the
 * header button starts. It first does so with the code replaced, so the exchange is refused, and
 * then unchanged. The order matters: a tab's screen view is checked only after authorization, and
 * the access token read before sign-out is sent to the server afterwards.
 */
package com.android.app.ui.view.home

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.cms.MenuItemEntity
import app.feed2.FeedFragment
import com.android.app.ui.view.profile.ProfileActivity
import com.selrodor.live.CUEActivity
import com.volleyballworld.android.app.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import testsupport.AnalyticsQueue
import testsupport.Browser
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun theMainMenuBecomesTheBottomTabsAndTheFirstTabOpens() {
        LocalContentServer.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar = home.findViewById<ViewGroup>(R.id.bottom_view)

        waitFor { bar.childCount > 0 }
        // Idling after the first child appears lets the rest of the menu and the first tab's
        // fragment settle before the count is taken.
        shadowOf(Looper.getMainLooper()).idle()

        // The server's MAIN menu has four enabled items: home, news, videos and more.
        assertEquals(4, bar.childCount)
        assertTrue(bar.getChildAt(0).isSelected)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is FeedFragment)
    }

    @Test
    fun aLiveEventMenuItemOpensTheLiveEventScreen() {
        LocalContentServer.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The d3-type entry of cue in the last argument is what this test expects to route the
        // click to the live-event screen.
        val live = MenuItemEntity("live", "Live event", "", "d3:image:events", "", true, null, emptyList(),
            mapOf("d3-type" to "cue"))

        home.onMenuItemClick(live, true)

        var started: String? = null
        // The screen may start after a delay, so the lambda keeps the last class name it saw, and
        // waitFor stops as soon as one is found.
        waitFor {
            started = shadowOf(home).nextStartedActivity?.component?.className
            started != null
        }
        assertEquals(CUEActivity::class.java.name, started)
    }

    @Test
    fun signingInFromTheHeaderButtonEndsAuthorized() {
        LocalContentServer.start()
        // AppAuth's token exchange runs on the spot, so that a refused one has ended when the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar = home.findViewById<ViewGroup>(R.id.bottom_view)
        waitFor { home.findViewById<View>(R.id.profile)?.isShown == true }

        // The browser hands back a code that the server never gave: the exchange is refused.
        home.findViewById<View>(R.id.profile).performClick()
        // The regex replaces the code parameter's value up to the next &, so the redirect's other
        // parameters stay as they were.
        Browser.complete(home) { Uri.parse(it.toString().replace(Regex("code=[^&]+"), "code=wrong")) }
        shadowOf(Looper.getMainLooper()).idle()
        // The !! requires an auth state to have been posted by now; after the refused exchange it
        // must not be authorized.
        assertFalse(home.player.authStateEvent.getData()!!.isAuthorized)

        home.findViewById<View>(R.id.profile).performClick()
        Browser.complete(home)
        waitFor("not signed in") { home.player.authStateEvent.getData()!!.isAuthorized }

        // Signed in, a tab's screen view is tracked.
        bar.getChildAt(1).performClick()
        // The analytics queue is read as text and searched for a JSON name field of news, the
        // screen name of the tab at index 1.
        waitFor("no screen view queued") { "\"name\":\"news\"" in AnalyticsQueue.text() }

        home.findViewById<View>(R.id.profile).performClick()
        // Once signed in, the header button starts the profile screen instead of the browser
        // sign-in.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, opened.component?.className)

        // Sign-out from the profile ends the session on the server.
        val accessToken = home.player.authStateEvent.getData()!!.accessToken
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        waitFor("the profile did not load") { profile.findViewById<View>(R.id.secondAction).isShown }
        profile.findViewById<View>(R.id.secondAction).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Browser.complete(profile)
        waitFor("the profile stayed open") { profile.isFinishing }
        // start() is called again here to get the base URL for the account request.
        val account = URL(LocalContentServer.start() + "/account/api/bearer/user").openConnection() as HttpURLConnection
        account.setRequestProperty("Authorization", "Bearer $accessToken")
        // A 401 shows the server refuses the old token, so sign-out ended the session on the
        // server, not only in the app.
        assertEquals(401, account.responseCode)
    }
}
