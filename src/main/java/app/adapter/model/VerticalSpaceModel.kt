package app.adapter.model

import androidx.annotation.LayoutRes
import com.volleyballworld.android.app.R

class VerticalSpaceModel(val spacePx: Int, private val parentModel: AdapterModel) : AdapterModel() {

    override fun getDescription(): String = parentModel.itemId

    /**
     * Depends only on spacePx, so two spacers of the same height share an id.
     */
    override fun getItemId(): String {
        return "vertical-${spacePx}"
    }
    override fun toString(): String {
        return itemId
    }
    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.view_empty_space
}
