/*
 * Data-binding adapters for layout XML attributes: visibility toggles, click routing to an
 * ActionHandler, margins taken from an AdapterModel, padding from system window insets, theme
 * fonts, rows of inflated child layouts, and spacers that are tinted in debug builds. Each method
 * runs when its bound attribute values change. Several methods pass the real work to model or
 * handler methods instead of computing it here.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.adapter.model.AdapterModel
import app.adapter.model.CompetitionCountdownItem
import app.adapter.model.EntityCard
import app.adapter.model.RowModel
import app.core.ActionHandler
import app.core.AppConfig
import app.core.NavigationAction
import app.databinding.ViewEmptySpaceBinding
import com.android.app.ui.view.widget.CompetitionCtaView
import com.volleyballworld.android.app.R

object LayoutBindingAdapters {

    @BindingAdapter(value = ["actionListener", "actionType", "actionModel"], requireAll = true)
    @JvmStatic
    fun bindClickAction(view: View, actionListener: ActionHandler?, action: NavigationAction, model: AdapterModel) {
        // With no handler, no click listener is installed, so any listener already on the view
        // stays.
        if (actionListener == null) return
        view.setOnClickListener {
            // The handler receives the action type, the model and the clicked view together.
            actionListener.onAction(action, model, view)
        }
    }

    @BindingAdapter("isInvisible")
    @JvmStatic
    fun bindInvisible(view: View, prop: Boolean) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE in bindVisible.
        if (prop)
            view.visibility = View.INVISIBLE
        else
            view.visibility = View.VISIBLE
    }

    @BindingAdapter("isVisible")
    @JvmStatic
    fun bindVisible(view: View, prop: Boolean) {
        // GONE removes the view from layout, so its neighbours close the gap.
        if (prop)
            view.visibility = View.VISIBLE
        else
            view.visibility = View.GONE
    }

    @BindingAdapter(value = ["paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets", "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets"], requireAll = false)
    @JvmStatic
    fun bindWindowInsetsPadding(rootView: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        // requireAll is false, so omitted side flags arrive as false. The padding comes from the
        // value captured once at registration, so repeated inset dispatches never stack. For
        // example, an initial top padding of 8 with a 24 px status bar always gives 32.
        WindowInsetsUtils.doOnApplyWindowInsets(rootView) { view, insets, padding ->
            view.setPadding(
                padding.left + if (left) insets.systemWindowInsetLeft else 0,
                padding.top + if (top) insets.systemWindowInsetTop else 0,
                padding.right + if (right) insets.systemWindowInsetRight else 0,
                padding.bottom + if (bottom) insets.systemWindowInsetBottom else 0)
        }
    }

    @BindingAdapter(value = ["model", "actionListener"], requireAll = true)
    @JvmStatic
    fun bindSponsorImage(view: ImageView, model: CompetitionCountdownItem, actionListener: ActionHandler) {
        // This fires the action during binding, not on a click. The ImageView is passed so the
        // handler can act on it directly.
        actionListener.onAction(NavigationAction.SPONSOR_TAG, model, view)
    }

    @BindingAdapter(value = ["model", "actionListener"], requireAll = true)
    @JvmStatic
    fun bindSponsorLogo(view: ImageView, model: EntityCard, actionListener: ActionHandler) {
        // Same immediate dispatch as bindSponsorImage, for entity cards.
        actionListener.onAction(NavigationAction.SPONSOR_TAG, model, view)
    }

    @BindingAdapter("modelMargins")
    @JvmStatic
    fun bindModelMargins(view: View, model: AdapterModel) {
        val layoutParams = view.layoutParams
        // Sticky models keep their own size; every other model is forced to full width and content
        // height.
        if (!model.isSticky) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Margins can only be set when the parent supplies margin-capable params; otherwise only
        // the size change above applies.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams
            params.marginStart = model.leftPaddingPx
            params.marginEnd = model.rightPaddingPx
            // Vertical margins apply only to sections, so other models keep whatever top and
            // bottom margins they already had.
            if (model.isSection) {
                params.topMargin = model.topSpacePx
                params.bottomMargin = model.bottomSpacePx
            }
            // Reassigning the params makes the view pick up the changed values.
            view.layoutParams = layoutParams
        }
    }

    @BindingAdapter(value = ["model"], requireAll = true)
    @JvmStatic
    fun bindCompetitionCta(view: CompetitionCtaView, model: EntityCard) {
        view.bind(model)
    }

    @BindingAdapter("rowModels", "actionListener")
    @JvmStatic
    fun bindRowModels(rowView: LinearLayout, rowModel: RowModel, actionListener: ActionHandler) {
        // Children are rebuilt on every bind, so earlier children never pile up.
        rowView.removeAllViews()
        val inflater = LayoutInflater.from(rowView.context)
        for ((index, item) in rowModel.children.withIndex()) {
            // Each child is inflated with its own layout and not attached yet, so the LayoutParams
            // chosen below decide its size.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(rowView.context), item.layoutRes, rowView, false)
            val childView = binding.root
            // Binding variable ids of the item model (4) and the action listener (1)
            binding.setVariable(4, item)
            binding.setVariable(1, actionListener)
            binding.executePendingBindings()
            // With a positive columnSpan, children share the width equally by weight, and a fixed
            // spacer columnSpan px wide sits between them. For example, 3 children with span 16
            // give child, 16, child, 16, child.
            if (rowModel.columnSpan > 0) {
                rowView.addView(childView,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f))
                // The size-1 check leaves no spacer after the last child; a single child gets none
                // at all.
                if (index < rowModel.children.size - 1)
                    rowView.addView(ViewEmptySpaceBinding.inflate(inflater).root,
                        LinearLayout.LayoutParams(rowModel.columnSpan, LinearLayout.LayoutParams.WRAP_CONTENT))
            } else {
                // Otherwise children wrap their content, and weighted spacers between them share
                // out the leftover width evenly.
                rowView.addView(childView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT))
                if (index < rowModel.children.size - 1)
                    rowView.addView(ViewEmptySpaceBinding.inflate(inflater).root,
                        LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f))
            }
        }
    }

    @BindingAdapter("themeFontExtraBold")
    @JvmStatic
    fun bindFontExtraBold(textView: TextView, model: AdapterModel) {
        val context = textView.context
        // The typeface is replaced only when the model resolves one for this weight; otherwise the
        // font from the layout stays.
        val themeFont = model.getTypeface(context, "extra_bold")
        if (themeFont != null) textView.typeface = themeFont
    }

    @BindingAdapter("themeFontLight")
    @JvmStatic
    fun bindFontLight(textView: TextView, model: AdapterModel) {
        val context = textView.context
        val themeFont = model.getTypeface(context, "light")
        if (themeFont != null) textView.typeface = themeFont
    }

    @BindingAdapter("themeFontMedium")
    @JvmStatic
    fun bindFontMedium(textView: TextView, model: AdapterModel) {
        val context = textView.context
        val themeFont = model.getTypeface(context, "medium")
        if (themeFont != null) textView.typeface = themeFont
    }

    @BindingAdapter("emptyHeight")
    @JvmStatic
    fun bindEmptyHeight(view: FrameLayout, heightPx: Int) {
        // Make it visible only during development of the app.
        if (AppConfig.instance.isDebugMode()) {
            // For debugging purposes, I will make distinct the spacing.
            val color = "#3300ff00" // Tranparent Green
            // The tint and the label appear only in debug mode. Release builds just get the
            // height.
            view.setBackgroundColor(Color.parseColor(color))// Tranparent Green
            // The label view is optional in the inflated layout; without it only the tint shows.
            val imageView = view.findViewById<TextView>(R.id.space_tv)
            if (imageView != null) {
                val heightDp: Int = DisplayUtils.pxToDp(heightPx, view.context)
                imageView.text = "${heightPx}px (${heightDp}dp)"
            }
        }
        // Without layout params the height is not applied.
        val params = view.layoutParams
        if (params != null) {
            params.height = heightPx
            view.layoutParams = params
        }
    }

    @BindingAdapter("visibleByText")
    @JvmStatic
    fun bindVisibleByText(view: View, text: String?) {
        // Both null and "" hide the view completely.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
