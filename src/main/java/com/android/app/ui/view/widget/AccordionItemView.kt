/*
 * Draws one collapsible accordion row: a title with an expand icon, and a container holding one
 * sub-item view for each EntityCard among the module's children. The module's dirty flag serves as
 * the expanded state. bind rebuilds the sub-items and applies that state, and a tap on the row
 * flips the flag and applies it again with an animated bounds change. Available cards get a
 * SubitemClickListener that passes taps on to the ActionHandler. Unavailable cards are drawn in a
 * disabled colour and have no click listener.
 */
package com.android.app.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.core.ActionHandler
import app.adapter.model.EntityCard
import app.adapter.model.ModuleItem
import app.databinding.ViewAccordionItemBinding
import app.databinding.ViewAccordionSubitemBinding
import com.volleyballworld.android.app.R

class AccordionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAccordionItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Keeps the icon, the container and the colours in step with isDirty. Expanded means a -90°
     * icon, visible sub-items and the accent colour. Collapsed means a 90° icon, a GONE container
     * and white.
     */
    private fun updateExpandedState(module: ModuleItem) {
        binding.expandIcon.rotation = when (module.isDirty) {
            true -> -90f
            false -> 90f
        }
        // This must come before the visibility change, because it records the starting bounds that
        // ChangeBounds then animates from.
        TransitionManager.beginDelayedTransition(binding.subitemContainer, ChangeBounds())
        binding.subitemContainer.visibility = if (module.isDirty) View.VISIBLE else View.GONE
        binding.titleTv.setTextColor(
            ContextCompat.getColor(
                context, when (module.isDirty) {
                    true -> R.color.colorAccent
                    false -> R.color.white
                }
            )
        )
        binding.expandIcon.imageTintList = ContextCompat.getColorStateList(
            context, when (module.isDirty) {
                true -> R.color.colorAccent
                false -> R.color.white
            }
        )
    }

    fun bind(module: ModuleItem, actionListener: ActionHandler) {
        binding.titleTv.text = module.title
        updateExpandedState(module)

        with(binding.subitemContainer) {
            // The container is cleared first, so binding the same view again does not pile up
            // sub-items.
            removeAllViews()
            // Children of any other type are skipped and get no sub-item view.
            val entityCards = module.children.filterIsInstance<EntityCard>()
            entityCards.forEach { entityCard ->
                val subitemBinding = ViewAccordionSubitemBinding.inflate(LayoutInflater.from(context))
                if (entityCard.available) {
                    subitemBinding.root.setOnClickListener(
                        SubitemClickListener(entityCard, binding,
                        this@AccordionItemView, module, actionListener))
                }
                subitemBinding.dateTv.text = entityCard.dateRange
                subitemBinding.locationTv.text = entityCard.destination
                subitemBinding.locationTv.setTextColor(
                    ContextCompat.getColor(
                        context, when (entityCard.available) {
                            true -> R.color.white
                            false -> R.color.competitionAccordionItemDisabled
                        }
                    )
                )
                addView(subitemBinding.root)
            }
        }

        setOnClickListener {
            // The state lives on the module, so binding this view again with the same module
            // restores the expanded or collapsed look.
            module.dirty = !module.isDirty
            updateExpandedState(module)
        }
    }
}
