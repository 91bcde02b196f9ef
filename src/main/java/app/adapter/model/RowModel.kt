package app.adapter.model

import androidx.annotation.LayoutRes
import com.volleyballworld.android.app.R

/**
 * Wraps sibling models in one row and copies the parent's paddings and column span once, at
 * construction.
 */
class RowModel(
    private val models: List<AdapterModel>,
    private val parentModel: AdapterModel
) : AdapterModel() {

    private val paddingStart: Int = parentModel.leftPaddingPx
    private val paddingEnd: Int = parentModel.rightPaddingPx
    override fun getLeftPaddingPx(): Int {
        return paddingStart
    }

    override fun getRightPaddingPx(): Int {
        return paddingEnd
    }

    /**
     * paddingTop actually holds the parent's columnSpan.
     */
    override fun getColumnSpan(): Int {
        return paddingTop
    }

    private val paddingTop: Int = parentModel.columnSpan

    private var childModels: List<AdapterModel> = models

    override fun getDescription(): String = parentModel.itemId

    /**
     * Built from the constructor list, so setChildren never changes the id.
     */
    override fun getItemId(): String = "row-[${models.joinToString(",") {it.itemId}}]"

    @LayoutRes
    override fun getLayoutRes() = R.layout.view_row

    override fun toString(): String {
        return itemId
    }

    override fun getChildren(): List<AdapterModel> {
        return childModels
    }

    override fun setChildren(children: List<AdapterModel>) {
        childModels = children
    }
}
