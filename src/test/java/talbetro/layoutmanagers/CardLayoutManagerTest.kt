/*
 * Lays out a RecyclerView driven by CardLayoutManager at a fixed 1000 by 500 size and reads which
 * adapter positions its children are bound to. Cards tags each view with its bound position, so
 * shownPositions lists those tags in child order. Cards.count is mutable, so a test can shrink the
 * data, notify, and lay out again.
 */
package talbetro.layoutmanagers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardLayoutManagerTest {

    /** [count] cards, each view tagged with the position it is bound to. */
    private class Cards(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each holder wraps a bare View, because only its tag is read.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tag = position
        }

        override fun getItemCount() = count
    }

    /**
     * With five cards, the first test expects three children.
     */
    private val manager = CardLayoutManager(3, 40)
    private val cards = Cards(5)
    private val list = RecyclerView(RuntimeEnvironment.getApplication()).also {
        it.layoutManager = manager
        it.adapter = cards
    }

    private fun layOut() {
        // The list is never attached to a window, so it is measured and laid out by hand at an
        // exact size for each pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 500)
    }

    private fun shownPositions() = (0 until list.childCount).map { list.getChildAt(it).tag }

    @Test
    fun theStackShowsItsVisibleCountOfCardsWithTheFirstOnTop() {
        layOut()

        // The last child is the top card.
        assertEquals(listOf(2, 1, 0), shownPositions())
    }

    @Test
    fun afterAScrollPastTheFirstCardTheStackScrollsBackAndFollowsTheData() {
        layOut()
        // The first move takes the top card off the left edge; the next one lets it go.
        list.scrollBy(1000, 0)
        list.scrollBy(10, 0)
        // After the two scrolls, position 1 is the first position, so card 0 has left the stack.
        assertEquals(1, manager.getFirstPosition())

        // A negative x means reaching position 0 needs a scroll back toward the start.
        assertTrue(manager.computeScrollVectorForPosition(0)!!.x < 0)

        cards.count = 1
        cards.notifyDataSetChanged()
        layOut()
        // Shrinking to one card leaves only position 0 after the next layout pass.
        assertEquals(listOf(0), shownPositions())

        cards.count = 0
        cards.notifyDataSetChanged()
        layOut()
        // With no cards, the layout adds no children at all.
        assertEquals(0, list.childCount)
    }
}
