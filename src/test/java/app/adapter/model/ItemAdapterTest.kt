/*
 * Runs an ItemAdapter inside a Robolectric activity. It checks that each team row binds its name
 * and a star icon that is filled only for the selected team. It also checks that a tap on a row
 * hands that row's model to clickAction.
 */
package app.adapter.model

import android.app.Activity
import android.os.Looper
import java.time.Duration
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBinding2
import app.entity2.TeamEntity
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemAdapterTest {

    @Test
    fun bindsEachPickerRowAndHandsTheTappedModelOn() {
        val context = RuntimeEnvironment.getApplication()
        val teams = listOf(TeamModel(TeamEntity("1", "Brazil")), TeamModel(TeamEntity("2", "Italy", isSelected = true)))
        val tapped = mutableListOf<TeamModel>()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The adapter starts empty and gets the two teams through setItems, so the rows checked
        // below come from the updated list, not from the constructor's.
        list.adapter = ItemAdapter(listOf<TeamModel>(), clickAction = { tapped.add(it) }).apply { setItems(teams) }
        // the rows' bindings run on the next frame of a window that shows them
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        // Advancing the main looper by 100 ms lets the pending layout pass run, so the rows exist
        // and are bound before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemCardBinding2>(list.getChildAt(it))!! }
        assertEquals(listOf("Brazil", "Italy"), rows.map { it.titleText.text.toString() })
        assertEquals(listOf(R.drawable.ic_star, R.drawable.ic_star_fill), rows.map { shadowOf(it.rightIcon.drawable).createdFromResId })
        list.getChildAt(1).performClick()
        assertEquals(listOf(teams[1]), tapped)
    }
}
