package com.android.app.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.core.ActionHandler
import app.databinding.PlaylistItemBinding
import app.adapter.model.AdapterModel
import app.adapter.model.VbtvCardModel

/**
 * Custom view for a single playlist entry.
 *
 * This view represents a single playlist item with a title and optional separator line.
 * It handles binding data to the view and managing click interactions.
 */
class PlaylistItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PlaylistItemBinding = PlaylistItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Binds the provided [model] data to the playlist item view.
     *
     * @param model The data model containing the information to display, expected to be a [VbtvCardModel].
     * @param indexInList The position of this item in the list; the separator is hidden for the first item.
     */
    fun bindItem(model: AdapterModel?, indexInList: Int) {
        // Invisible rather than gone, so a null model keeps the row's space and the list does not
        // shift.
        binding.playlistItemContainer.isInvisible = model == null
        val item = model as? VbtvCardModel
        // A model of any other type is still shown, with a cleared title.
        binding.playlistItemTitle.text = item?.title
        // Every row except index 0 gets a separator line above its content.
        binding.separator.isVisible = (indexInList != 0)
    }

    /**
     * Sets a click listener on the playlist item view.
     *
     * @param model The associated data model for this item.
     * @param listener The handler for navigation actions triggered by the click event.
     */
    fun setItemClickListener(model: AdapterModel?, listener: ActionHandler) {
        // A listener is attached only when a model is present; a null model does not replace one
        // set by an earlier bind.
        if (model != null) {
            binding.playlistItemContainer.setOnClickListener(
                PlaylistItemClickListener(
                    model, this, listener
                )
            )
        }
    }
}
