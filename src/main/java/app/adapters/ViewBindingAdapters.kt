/*
 * Data-binding adapters that feed a ModuleItem's children, optional divider and accent colour into
 * custom list widgets (promo stack, carousel, playlist item, accordion), plus small activated and
 * star-state toggles. The collection adapters apply the decoration and listener before the data.
 * Each one works only from the model and handler passed in, with no state held here.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.model.ModuleItem
import app.core.ActionHandler
import com.android.app.ui.utils.BarIndicatorView
import com.android.app.ui.view.widget.AccordionItemView
import com.android.app.ui.view.widget.CarouselView
import com.android.app.ui.view.widget.PlaylistItemView
import com.android.app.ui.view.widget.PromoStackedView
import com.volleyballworld.android.app.R

object ViewBindingAdapters {

    @BindingAdapter(value = ["forgeModule", "actionListener"], requireAll = false)
    @JvmStatic
    fun bindPromoStacked(promo: PromoStackedView, model: ModuleItem, actionListener: ActionHandler) {
        // A divider is applied only when the model creates one; otherwise the widget keeps its
        // current decoration.
        val decoration: DividerItemDecoration? = model.createDivider()
        if (decoration != null) promo.setDecorator(decoration)
        promo.setActionListener(actionListener)
        promo.setAdapterData(model.children)
    }

    @BindingAdapter(value = ["forgeModule", "actionListener", "indicator", "percentWidth"], requireAll = false)
    @JvmStatic
    fun bindCarousel(
        carousel: CarouselView, model: ModuleItem, actionListener: ActionHandler?, indicator: BarIndicatorView?, percentWidth: Int?
    ) {
        val decoration: DividerItemDecoration? = model.createDivider()
        if (decoration != null) carousel.setDecorator(decoration)
        // The carousel allows every extra attribute to be missing; each is applied only when
        // present.
        actionListener?.let { carousel.setActionListener(it) }
        carousel.setAdapterData(model.children)
        // The indicator tracks the carousel's scrolling and uses the module's accent colour.
        indicator?.attachToRecyclerView(carousel, model.accentColor)
        percentWidth?.let { carousel.setPercentWidth(it) }
    }

    @BindingAdapter(value = ["forgeModule", "actionListener", "itemPosition"], requireAll = false)
    @JvmStatic
    fun bindPlaylistItem(promo: PlaylistItemView, model: ModuleItem, actionListener: ActionHandler, itemPosition: Int) {
        // getOrNull turns an out-of-range position into null instead of throwing; position 5 with
        // 3 children passes null to both calls.
        promo.bindItem(model.children.getOrNull(itemPosition), itemPosition)
        promo.setItemClickListener(model.children.getOrNull(itemPosition), actionListener)
    }

    @BindingAdapter(value = ["module", "actionListener"], requireAll = false)
    @JvmStatic
    fun bindAccordionModule(view: AccordionItemView, model: ModuleItem, actionListener: ActionHandler) {
        view.bind(model, actionListener)
    }

    @BindingAdapter(value = ["activated"], requireAll = true)
    @JvmStatic
    fun bindActivated(view: View, activated: Boolean) {
        // The activated state lets state-list drawables and colours switch appearance.
        view.isActivated = activated
    }

    @BindingAdapter(value = ["starSelection"], requireAll = false)
    @JvmStatic
    fun bindStarSelection(view: ImageView, selected: Boolean) {
        // A selected state shows the filled star, and any other state the outline.
        if (selected)
            view.setImageResource(R.drawable.ic_star_fill)
        else
            view.setImageResource(R.drawable.ic_star)
    }

}
