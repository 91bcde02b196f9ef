/*
 * Shows a list of child menu entries, with separator entries drawn from a different layout.
 * setItems replaces the whole list and redraws every row. The view type picks the holder:
 * separators get SeparatorHolder, and every other entry gets a bound ViewMoreItemHolder whose row
 * click sends the entry to clickListener.
 */
package app.ui.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ChildMenuItem
import app.adapter.model.MenuItem2
import app.databinding.ViewMoreItemBinding
import app.databinding.ViewMoreSeparatorItemBinding
import app.extensions.setClickListener
import app.feed.isSeparator

class ViewMoreAdapter(val clickListener : (value: MenuItem2) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Separator entries use this view type. Every other entry uses RecyclerView's default type, 0,
     * so the two never collide.
     */
    private val viewMoreViewType = 10
    private var items: List<ChildMenuItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<ChildMenuItem>) {
        this.items = items
        // Rebinds every visible row, since nothing tracks which entries changed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].entity.isSeparator()) {
            viewMoreViewType
        } else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only item rows take data; separator holders are left as inflated.
        when(holder) {
            is ViewMoreItemHolder -> holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == viewMoreViewType) {
            val binding = ViewMoreSeparatorItemBinding.inflate(inflater, parent, false)
            SeparatorHolder(binding)
        } else {
            val binding = ViewMoreItemBinding.inflate(inflater, parent, false)
            ViewMoreItemHolder(binding)
        }
    }

    inner class ViewMoreItemHolder(private val binding: ViewMoreItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChildMenuItem) {
            binding.item = item
            // The listener is set again on each bind, so a recycled row always reports the entry
            // it now shows. That entry is passed as the MenuItem2 the callback expects.
            binding.menutitem.setClickListener {
                clickListener(item)
            }
            // Applies the new binding at once, so a recycled row doesn't show its old entry until
            // the next frame.
            binding.executePendingBindings()
        }
    }

    inner class SeparatorHolder(private val binding: ViewMoreSeparatorItemBinding) : RecyclerView.ViewHolder(binding.root)

}
