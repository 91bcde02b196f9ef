/*
 * Groups several adapter models into one row item laid out with view_row. Padding and column span
 * are copied once from the parent model at construction. The id lists the ids of the models passed
 * in. Children can be replaced later, but itemId keeps using the original list.
 */
package app.adapter.model

import androidx.annotation.LayoutRes
import com.volleyballworld.android.app.R

class RowModel(
    private val models: List<AdapterModel>,
    private val parentModel: AdapterModel
) : AdapterModel() {

    private val paddingStart: Int = parentModel.leftPaddingPx
    private val paddingEnd: Int = parentModel.rightPaddingPx
    override val leftPaddingPx: Int get() {
        return paddingStart
    }

    override val rightPaddingPx: Int get() {
        return paddingEnd
    }

    /**
     * Returns the parent's column span, which is stored under the name paddingTop.
     */
    override val columnSpan: Int get() {
        return paddingTop
    }

    private val paddingTop: Int = parentModel.columnSpan

    private var childModels: List<AdapterModel> = models

    override val description: String get() = parentModel.itemId

    /**
     * For example, models with ids "a" and "b" give "row-[a,b]".
     */
    override val itemId: String get() = "row-[${models.joinToString(",") {it.itemId}}]"

    @get:LayoutRes
    override val layoutRes get() = R.layout.view_row

    override fun toString(): String {
        return itemId
    }

    override var children: List<AdapterModel>
        get() = childModels
        set(children) {
            childModels = children
        }
}
