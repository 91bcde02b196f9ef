/*
 * Opens an album from the local server in the gallery, picks the item at index 1 through the
 * gallery's own action handler, and follows the started intent into the detail screen. The index
 * travels as the selectedItemIndex extra. The detail's list must then show that same position
 * first, which ties the gallery's choice to the detail's opening page.
 */
package com.android.app.ui.view.gallery

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.NavigationAction
import app.viewmodel.GalleryViewModel
import com.volleyballworld.android.app.R
import deeplink.IntentExtraKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    @Test
    fun aPhotoOfTheAlbumOpensTheDetailOnThatPhoto() {
        val base = LocalContentServer.start()
        val album = "$base/content/en-GB/albums/opening-night"
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
            .putExtra(IntentExtraKeys.feedUrl, album)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val grid = gallery.findViewById<RecyclerView>(R.id.topHeaderList)
        // A bound holder at position 1 shows that the album's items have loaded, so the view
        // model's entity is set when it is read next.
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }

        // The item is taken at index 1, the same index the detail intent is expected to carry. The
        // !! fails the test if the entity is still empty.
        val photo = ViewModelProvider(gallery)[GalleryViewModel::class.java].entity.value!!.children2[1]
        gallery.onAction(NavigationAction.MAIN, photo)
        val opened = shadowOf(gallery).nextStartedActivity
        assertEquals(GalleryDetailActivity::class.java.name, opened.component?.className)
        assertEquals(1, opened.getIntExtra(IntentExtraKeys.selectedItemIndex, -1))

        val detail = Robolectric.buildActivity(GalleryDetailActivity::class.java, opened).setup().get()
        val pages = detail.findViewById<RecyclerView>(android.R.id.list)
        // The detail scrolls asynchronously, so this polls until page 1 is the first visible one.
        waitFor { (pages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 1 }
    }
}
