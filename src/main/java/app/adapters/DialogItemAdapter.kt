/*
 * ArrayAdapter that shows each dialog item's label in a list row and marks the item whose id
 * equals currentId with a heavier font.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import app.databinding.DialogAlertListItemBinding
import com.volleyballworld.android.app.R

class DialogItemAdapter(
    context: Context,
    private val currentId: String,
    val items: List<DialogItem>
) : ArrayAdapter<DialogItemAdapter.DialogItem>(context, R.layout.dialog_alert_list_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Binds to the recycled row when there is one; otherwise it inflates a new row without
        // attaching it to the parent.
        val binding = convertView?.let { DialogAlertListItemBinding.bind(it) }
            ?: DialogAlertListItemBinding.inflate(LayoutInflater.from(context))

        val itemData = items[position]
        val current = currentId == itemData.id
        // The current item gets the ultra-bold font, and all others get the medium one.
        val typeface = ResourcesCompat.getFont(context, if (current) R.font.surt_extended_ultra_bold else R.font.surt_extended_medium)

        binding.titleTv.text = itemData.label
        binding.titleTv.typeface = typeface

        return binding.root
    }

    data class DialogItem(val id: String, val label: String)
}
