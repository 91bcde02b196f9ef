/*
 * Tests ForgeAdapter with feed models built from the home page that ContentStack loads into a
 * temporary folder. One test binds the flattened feed into a laid-out RecyclerView and compares
 * the card views with their models. One checks EntityCard's date range text. One inflates each
 * listed layout through onCreateViewHolder to see which binding class it gets.
 */
package app.feed2

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.EntityCard
import app.databinding.ArticleCardBinding
import app.databinding.ItemFrameBinding
import app.databinding.PromoStackedBindingImpl
import app.feed.ConfigModel
import app.feed.FeedModel
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.ContentStack

@RunWith(RobolectricTestRunner::class)
class ForgeAdapterTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()

    /** The home page from the content server stand-in, as the feed's models. */
    private fun homeFeed(): FeedModel {
        // ContentStack.load works in the rule's folder and returns the config and the page for the
        // /home path.
        val (config, page) = ContentStack.load(folder.root, "/home")
        return FeedModel.createFromEntity(ConfigModel(context, config), page, false)
    }

    @Test
    fun bindsAModuleAndItsCardsWithTheirValuesOnTheViews() {
        val feed = homeFeed()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = ForgeAdapter()
        list.adapter = adapter
        adapter.updateItems(feed.flatItems)
        // Measuring and laying out the list by hand, at 1080 px wide and 100000 px tall, makes it
        // create and bind rows without a window. The great height lets rows far down the feed be
        // bound too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 100000)

        val bindings = (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
        assertEquals(PromoStackedBindingImpl::class.java, bindings.first()!!.javaClass)
        // Only cards with the default card layout bind to ArticleCardBinding, and their titles and
        // relative ages must appear in the same order as in the flat item list.
        val cards = feed.flatItems.filterIsInstance<EntityCard>().filter { it.layoutRes == R.layout.view_item_card_default }
        val cardViews = bindings.filterIsInstance<ArticleCardBinding>()
        assertEquals(4, cardViews.size)
        assertEquals(cards.map { it.entity.title }, cardViews.map { it.titleText.text.toString() })
        assertEquals(cards.map { it.relativeAge }, cardViews.map { it.ageText.text.toString() })
    }

    @Test
    fun aDateRangeOverAYearNamesBothMonths() {
        val card = homeFeed().flatItems.filterIsInstance<EntityCard>().first()
        // The two fields lie more than a year apart, and the expected text gives day and month for
        // each end, with no year.
        val fields = mapOf("startDate" to "2024-06-03T12:00:00Z", "endDate" to "2025-06-15T12:00:00Z")

        assertEquals("03 June - 15 June", EntityCard(card.entity.copy(fields = fields), null, card.config).dateRange)
    }

    @Test
    fun everyListLayoutInflatesToItsOwnBinding() {
        val parent = FrameLayout(context)
        // Each layout id is passed as the view type, so the adapter's view type is the layout
        // resource id itself.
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
            // The assertion message is the layout's entry name, so a failure names the layout.
            // Each layout other than view_item_error must inflate to a binding other than
            // ItemFrameBinding.
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(ForgeAdapter().onCreateViewHolder(parent, layout).itemView)
            // a layout that no binding maps falls back to the error row
            assertEquals(context.resources.getResourceEntryName(layout), layout == R.layout.view_item_error, binding is ItemFrameBinding)
        }
    }
}
