package app.ui.more

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.android.app.ui.view.gallery.GalleryActivity
import deeplink.IntentExtraKeys
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.LocalContentServer

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {

    /** Runs the main looper, while the app's background work goes on, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signedOutTheMoreTabListsItsRowsWithoutSettingsOrSocialEntries() {
        LocalContentServer.start()
        // Any of the app's activities hosts it; the navigator gives it the menu item's id.
        val host = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MoreFragment().apply { arguments = bundleOf(IntentExtraKeys.menuItemId to "more") })
            .commitNow()

        // The server's "more" item has seven rows, one of them settings and one social.
        waitFor { (host.findViewById<RecyclerView>(R.id.moreRv)?.adapter?.itemCount ?: 0) > 0 }

        assertEquals(5, host.findViewById<RecyclerView>(R.id.moreRv).adapter!!.itemCount)
    }
}
