/*
 * An empty vertical spacer item using view_empty_space. Its id comes from the height; spacePx 24
 * gives "vertical-24", so spacers of the same height share an id.
 */
package app.adapter.model

import androidx.annotation.LayoutRes
import com.volleyballworld.android.app.R

class VerticalSpaceModel(val spacePx: Int, private val parentModel: AdapterModel) : AdapterModel() {

    override val description: String get() = parentModel.itemId

    override val itemId: String get() {
        return "vertical-${spacePx}"
    }
    override fun toString(): String {
        return itemId
    }
    @get:LayoutRes
    override val layoutRes: Int get() = R.layout.view_empty_space
}
