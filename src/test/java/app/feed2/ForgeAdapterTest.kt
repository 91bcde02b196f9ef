package app.feed2

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterModel
import app.databinding.ItemFrameBinding
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForgeAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private class Card(override val itemId: String, override val rowSpan: Int = 1) : AdapterModel() {
        override val description = itemId
        override fun toString() = itemId
    }

    private class Section(children: List<AdapterModel>) : AdapterModel() {
        override val itemId = "section"
        override val description = itemId
        override val topSpacePx = 10
        init { this.children = children }
    }

    @Test
    fun bindsASectionsSpacesRowsAndCardsIntoTheirLayouts() {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = ForgeAdapter()
        list.adapter = adapter
        adapter.updateItems(Section(listOf(Card("a", 3), Card("b", 3), Card("c"))).getAdapterModels())
        val exactly = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.measure(exactly, exactly)
        list.layout(0, 0, 2000, 2000)

        assertEquals(10, list.getChildAt(0).height)
        val row = list.getChildAt(1) as LinearLayout
        // a, spacer, b, spacer, the empty slot that fills the row
        assertEquals(listOf("a", "b"), listOf(0, 2).map { ((row.getChildAt(it) as FrameLayout).getChildAt(0) as TextView).text.toString() })
        assertEquals(5, row.childCount)
        assertEquals("c", ((list.getChildAt(2) as FrameLayout).getChildAt(0) as TextView).text)
    }

    @Test
    fun everyListLayoutInflatesToItsOwnBinding() {
        val parent = FrameLayout(context)
        val layouts = listOf(
            R.layout.view_module_carousel, R.layout.view_module_hero_carousel, R.layout.view_module_promo_stack,
            R.layout.view_competition_event_list_accordion_item, R.layout.view_module_content_list,
            R.layout.view_module_team_container, R.layout.view_module_hp_list, R.layout.view_module_vbtv_playlist,
            R.layout.view_module_vbtv_rail, R.layout.view_competition_countdown_list, R.layout.view_module_editor_pick_list,
            R.layout.view_item_card, R.layout.view_item_card_competition, R.layout.view_item_card_default,
            R.layout.view_item_card_content_list, R.layout.view_item_hero, R.layout.view_item_promo,
            R.layout.view_item_promo_stack, R.layout.view_item_hp_card_news, R.layout.view_item_hp_card_news_special,
            R.layout.view_item_hp_card_video, R.layout.view_item_hp_card_promo, R.layout.view_item_hp_card_promo_special,
            R.layout.view_item_gallery, R.layout.view_item_gallery_top, R.layout.view_item_cta_default,
            R.layout.view_item_title, R.layout.view_row, R.layout.view_empty_space, R.layout.view_item_team,
            R.layout.view_item_hp_card_vbtv, R.layout.view_competition_countdown_view, R.layout.view_item_error,
            R.layout.view_more_item, R.layout.view_more_separator_item, R.layout.view_popular_item,
            R.layout.holder_discipline, R.layout.holder_player, R.layout.holder_team, R.layout.holder_selection_item,
        )
        for (layout in layouts) {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(ForgeAdapter().onCreateViewHolder(parent, layout).itemView)
            // a layout that no binding maps falls back to the error row
            assertEquals(context.resources.getResourceEntryName(layout), layout == R.layout.view_item_error, binding is ItemFrameBinding)
        }
    }
}
