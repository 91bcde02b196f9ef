package app.adapter.model

import com.volleyballworld.android.app.R

/**
 * Every instance reports the same id, "empty".
 */
class EmptySpaceItem(private val parent: AdapterModel?) : AdapterModel() {

    override fun getDescription(): String {
        // Empty when there is no parent.
        return parent?.itemId ?: ""
    }

    override fun toString(): String {
        return "empty"
    }

    override fun getItemId(): String {
        return "empty"
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_empty_space
    }
}
