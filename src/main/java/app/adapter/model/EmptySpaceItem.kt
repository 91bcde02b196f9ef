/*
 * Blank spacer row in the empty-space layout. Every instance has itemId "empty" and describes
 * itself by its parent's itemId, or an empty string without a parent.
 */
package app.adapter.model

import com.volleyballworld.android.app.R

class EmptySpaceItem(private val parent: AdapterModel?) : AdapterModel() {

    override val description: String get() {
        return parent?.itemId ?: ""
    }

    override fun toString(): String {
        return "empty"
    }

    override val itemId: String get() {
        return "empty"
    }

    override val layoutRes: Int get() {
        return R.layout.view_empty_space
    }
}
