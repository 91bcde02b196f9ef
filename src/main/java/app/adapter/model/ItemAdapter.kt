/*
 * RecyclerView adapter for LayoutModel rows. Each item's layout resource doubles as its view type,
 * so onCreateViewHolder inflates that layout through DataBinding. onBindViewHolder then picks the
 * model cast from the generated binding class. Clicks on a row's root hand that row's item to
 * clickAction.
 */
package app.adapter.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionRowBinding
import app.databinding.CardItemBinding2
import app.databinding.CardItemBinding3
import app.databinding.ItemCardBinding2
import app.entity2.SelectionEntity
import app.extensions.click
import com.volleyballworld.android.app.R

class ItemAdapter<T : LayoutModel>(
    items: List<T>,
    private val filter: SelectionEntity.SelectionType = SelectionEntity.SelectionType.ND,
    val clickAction: ((T) -> Unit)
) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    var items: List<T> = items
        private set

    class ItemViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Uses equals, and returns -1 when the item is absent.
     */
    fun indexOfItem(item: T): Int {
        return items.indexOf(item)
    }

    /**
     * Swaps the whole list and redraws every row, with no diffing.
     */
    fun setItems(newList: List<T>) {
        items = newList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The listener looks up items[position] when clicked, using the position from this bind.
        holder.binding.root.click {
            clickAction.invoke(items[position])
        }
        // Each binding class expects one model type, so an item of another type under that layout
        // throws ClassCastException at the cast.
        if (holder.binding is CardItemBinding3) {
            val model = items[position] as PlayerHolder
            holder.binding.item = model
            // Odd positions are transparent and even ones use notificationSwitchBackground,
            // striping the list. The team branch below does the same.
            if (position % 2 == 1) {
                holder.binding.card.setBackgroundResource(R.color.transparent)
            } else {
                holder.binding.card.setBackgroundResource(R.color.notificationSwitchBackground)
            }
        } else if (holder.binding is CardItemBinding2) {
            val model = items[position] as DiscplineModel
            holder.binding.item = model
        } else if (holder.binding is ItemCardBinding2) {
            val model = items[position] as TeamModel
            holder.binding.viewModel = model
            if (position % 2 == 1) {
                holder.binding.cardRoot.setBackgroundResource(R.color.transparent)
            } else {
                holder.binding.cardRoot.setBackgroundResource(R.color.notificationSwitchBackground)
            }
        } else if (holder.binding is ActionRowBinding) {
            val model = items[position] as SelectionItemModel
            holder.binding.item = model
            // INVISIBLE hides the remove control for blank selections while keeping its space.
            if (model.isBlank()) holder.binding.remove.visibility =
                View.INVISIBLE else holder.binding.remove.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the layout resource returned by getItemViewType.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutRes
    }
}
