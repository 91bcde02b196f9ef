/*
 * Walks FavoritesSelectionActivity through sign-in and its step screens to the players search,
 * then checks the first result row. Each step is recognised by the text of its forward control,
 * and each tap waits for the next label before going on.
 */
package com.android.app.ui.view.favorites

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.volleyballworld.android.app.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Browser
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class FavoritesSelectionActivityTest {

    @Test
    fun aPlayersSearchShowsItsResultRows() {
        LocalContentServer.start()
        val favourites = Robolectric.buildActivity(FavoritesSelectionActivity::class.java).setup().get()
        // Null when the view is not in the current layout, so the waits keep polling instead of
        // failing.
        fun label(id: Int) = favourites.findViewById<TextView>(id)?.text?.toString()
        // Signed out, the screen opens the sign-in first.
        Browser.complete(favourites)
        // Entry, disciplines and teams, each left by its forward control: the players screen is the fourth.
        waitFor { label(R.id.start) == "Favourites" }
        favourites.findViewById<View>(R.id.start).performClick()
        waitFor { label(R.id.nexttext) == "Teams" }
        favourites.findViewById<View>(R.id.nexttext).performClick()
        waitFor { label(R.id.nexttext) == "Players" }
        // On this step the tap goes to `next` rather than `nexttext`.
        favourites.findViewById<View>(R.id.next).performClick()
        waitFor { label(R.id.nexttext) == "Finish" }

        favourites.findViewById<EditText>(R.id.search).setText("sil")
        // The search runs once typing has paused for 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val rows = favourites.findViewById<RecyclerView>(R.id.selectableItems)
        // Rows are bound only after the search answers, so the wait is for a view holder at
        // position 0 rather than for an item count.
        waitFor("no result rows") { rows.findViewHolderForAdapterPosition(0) != null }

        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        // The row's first child holds the player's name.
        assertEquals("Ana Silva", (row.getChildAt(0) as TextView).text.toString())
    }
}
