package app.feed2

import androidx.recyclerview.widget.DiffUtil
import app.adapter.model.AdapterModel
import app.logging.Logger

/**
 * A [DiffUtil.Callback] that compares two lists of [AdapterModel]s to determine which items have changed.
 */
class FeedDiffCallback(
    private val oldData: List<AdapterModel>,
    private val newData: List<AdapterModel>
) : DiffUtil.Callback() {

    /**
     * Tag shared by both debug logs, which run on every comparison the diff makes.
     */
    companion object {
        private const val TAG = "FeedDiff"
    }

    override fun getOldListSize() = oldData.size

    override fun getNewListSize() = newData.size

    /**
     * Compares the items by their item ID to determine if they represent the same entity.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses reference identity (===), so ids must be the same instance, not just equal, for two
        // rows to count as the same item.
        return oldData[oldItemPosition].itemId === newData[newItemPosition].itemId
    }

    /**
     * Compares the content of two items to determine if they have changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        Logger.tag(TAG).debug("areContentsTheSame: old=${oldData[oldItemPosition]}, new=${newData[newItemPosition]}")
        // Called only for pairs already matched by areItemsTheSame; the new model decides equality
        // against the old.
        return newData[newItemPosition].isSameModel(oldData[oldItemPosition])
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        Logger.tag(TAG).debug("getChangePayload: old=${oldData[oldItemPosition]}, new=${newData[newItemPosition]}")
        // The default payload is null, so a changed item is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
