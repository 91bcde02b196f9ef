package com.android.app.ui.view.home

import android.os.Looper
import android.view.ViewGroup
import app.cms.MenuItemEntity
import app.feed2.FeedFragment
import com.selrodor.live.CUEActivity
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        val live = MenuItemEntity("live", "Live event", "", "d3:image:events", "", true, null, emptyList(),
            mapOf("d3-type" to "cue"))

        home.onMenuItemClick(live, true)

        var started: String? = null
        waitFor {
            started = shadowOf(home).nextStartedActivity?.component?.className
            started != null
        }
        assertEquals(CUEActivity::class.java.name, started)
    }
}
