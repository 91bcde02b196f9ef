/*
 * Shows a list of AdapterModel items in a RecyclerView, using each item's layoutRes both as the
 * view type and as the layout to inflate with data binding. updateItems() diffs the old and new
 * lists with FeedDiffCallback and dispatches the changes. Each bind sets per-position flags on the
 * model before handing it and actionListener to the binding.
 */
package app.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterModel
import app.core.ActionHandler
import app.core.NavigationAction
import app.logging.Logger
import com.volleyballworld.android.app.R

class ForgeAdapter : RecyclerView.Adapter<ForgeAdapter.ItemViewHolder>() {

    var actionListener: ActionHandler = NoOpActionListener()
    private val items = mutableListOf<AdapterModel>()
    private var maxPerSection = Int.MAX_VALUE
    protected var currentItems: List<AdapterModel> = mutableListOf()
        private set
    private val sectionItemCounts = mutableMapOf<String, Int>()

    inner class ItemViewHolder(
        private val binding: ViewDataBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        // With 5 items, position 0 gets expanded true and position 4 gets loading true. selected
        // is true when currentItems holds an item with the same itemId. payloads are ignored.
        fun bind(model: AdapterModel, payloads: MutableList<Any>) {
            model.position = adapterPosition
            model.expanded = (adapterPosition == 0)
            model.loading = (adapterPosition == itemCount - 1)
            model.selected = currentItems.any { it.itemId == model.itemId }
            model.visible = isSectionBelowLimit(model.description)
            // binding variable ids: 4 = model, 1 = action listener
            binding.setVariable(4, model)
            binding.setVariable(1, actionListener)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // If inflate returns null for a layout without data binding, the error layout is used
        // instead.
        var binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType, parent, false
        )

        // Create a default layout view if no layout is found
        if (binding == null) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.view_item_error, parent, false
            )
        }
        Logger.tag("ForgeAdapter")
            .debug("onCreateViewHolder: view=${binding.root.javaClass.simpleName}")

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Logger.tag("ForgeAdapter").debug("onBindViewHolder: model=${items[position]}")
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // The super call goes to the two-argument overload, which only logs, so binding happens
        // only here.
        super.onBindViewHolder(holder, position, payloads)
        Logger.tag("ForgeAdapter").debug("onBindViewHolder: model=${items[position]}, payloads=${payloads.size}")
        holder.bind(items[position], payloads)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutRes
    }

    fun updateItems(models: List<AdapterModel>) {
        // The callback holds this same items list, so the diff must be computed before clear().
        // Clearing first would make the old list equal to the new one and report no changes.
        val diffResult = DiffUtil.calculateDiff(FeedDiffCallback(items, models))
        items.clear()
        items.addAll(models)
        diffResult.dispatchUpdatesTo(this)
    }

    private class NoOpActionListener : ActionHandler {
        override fun onAction(
            action: NavigationAction,
            model: AdapterModel,
            view: View?,
            bundle: Bundle?,
        ) {
            Logger.tag("ForgeAdapter").warn("ActionListener not set")
        }
    }

    /**
     * A section with no recorded count counts as 0, which is below the default maxPerSection of
     * Int.MAX_VALUE, so the model stays visible.
     */
    private fun isSectionBelowLimit(sectionId: String): Boolean {
        val current = sectionItemCounts[sectionId] ?: 0
        return current < maxPerSection
    }

    companion object
}
