/*
 * Turns a model tree into the flat, ordered list an adapter shows. getAdapterModels drops children
 * whose itemId is in itemErrors. It gathers consecutive multi-span children into RowModel rows,
 * padding a short row with EmptySpaceItem. It also inserts VerticalSpaceModel gaps, the title from
 * prevModel, separators from titleSeparator, getSeparatorBetween and bottomSeparator. Subclasses
 * steer the result only by overriding the open spacing, span, separator and section members. The
 * mutable flags selected and dirty feed isSameModel along with layoutRes.
 */
package app.adapter.model

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.Dimension
import app.binding.loadTypeface
import app.binding.parseHexColor
import app.cms.ForgeTheme
import app.logging.Logger
import com.volleyballworld.android.app.R

abstract class AdapterModel {

    var selected = false
    var visible = false
    var dirty = false
    var position = -1
    var expanded = false

    open val bottomSpacePx = 0

    open val topSpacePx = 0

    @Dimension
    open val leftPaddingPx = 0

    @Dimension
    open val rightPaddingPx = 0

    open val internalSpacePx = 0

    open val rowSpan: Int
        get() = 1
    open val columnSpan = 0
    var loading = false

    /**
     * Only read by getAdapterModels, which filters and flattens it; nested children of a child are
     * not expanded here.
     */
    open var children: List<AdapterModel> = listOf()
    /**
     * Used as the title: emitted after the top space and followed by the title's own
     * bottomSpacePx.
     */
    open var prevModel: AdapterModel? = null
    /**
     * Emitted only in front of the first item or row, never between later ones.
     */
    open var titleSeparator: AdapterModel? = null

    open val bottomSeparator: AdapterModel?
        get() = null

    /**
     * The private setter means subclasses change full-width behaviour through isFullWidth, not
     * this field.
     */
    var fullWidth: Boolean = false
        private set

    open val isFullWidth: Boolean
        get() = fullWidth

    var sticky = false

    open val isSticky: Boolean
        get() = sticky

    open val fontInfo: ForgeTheme? = null

    val fontFamily: String?
        get() = fontInfo?.getCardPlaceholderLogo()

    val fontStyle: String?
        get() = fontInfo?.getHeaderLogo()

    /**
     * Like the three getters below, yields an Int only when the theme string is present, and
     * otherwise null.
     */
    val fontSize: Int?
        get() = fontInfo?.getPrimaryColor()?.let { it.parseHexColor() }

    val fontLineHeight: Int?
        get() = fontInfo?.getSecondaryColor()?.let { it.parseHexColor() }

    val fontMaxHeight: Int?
        get() = fontInfo?.getTertiaryColor()?.let { it.parseHexColor() }

    val fontMinHeight: Int?
        get() = fontInfo?.getTextColor()?.let { it.parseHexColor() }

    fun getTypeface(context: Context, fontWeight: String) : Typeface? {
        return fontInfo?.getFont()?.let { it.loadTypeface(context, fontWeight) }
    }

    /**
     * A val with an initializer, so every model reports the same drawable and subclasses cannot
     * override it.
     */
    val placeholderIcon: Int? = R.drawable.image_placeholder

    var collapsible: Boolean = false

    open val isCollapsible: Boolean
        get() = collapsible

    val isDirty: Boolean
        get() = dirty

    open val isSection: Boolean
        get() = false

    /**
     * Subclasses that do not override this render with the error item layout.
     */
    open val layoutRes: Int
        get() = R.layout.view_item_error

    abstract val itemId: String

    abstract val description: String
    open fun isEmpty2(): Boolean {
        return false
    }

    /**
     * Compares only layout, selection and dirty state, not itemId or content, so two different
     * items with equal flags count as the same.
     */
    open fun isSameModel(model: AdapterModel): Boolean {
        return layoutRes == model.layoutRes && selected == model.selected && dirty == model.dirty
    }

    /**
     * Called on the parent with the item about to be added; a non-null result is placed before
     * that item between two internalSpacePx gaps.
     */
    open fun getSeparatorBetween(nextModel: AdapterModel): AdapterModel? {
        return null
    }

    /**
     * For itemIndex 0 only the title separator and one gap are added, or nothing if it is null;
     * for later indexes a gap always precedes the item, even without a separator.
     */
    private fun insertSeparatorBetween(items: MutableList<AdapterModel>, itemIndex: Int, nextModel: AdapterModel) {
        if (itemIndex == 0) {
            titleSeparator?.let {
                items.add(it)
                Logger.tag("AdapterModel").debug("\tTITLE SEPARATOR: separator=" + it)
                addSpace(items, internalSpacePx, "INTERNAL SPACE (title)")
            }
        } else {
            val separator = getSeparatorBetween(nextModel)
            if (separator != null) {
                addSpace(items, internalSpacePx, "INTERNAL SPACE (before)")
                items.add(separator)
                Logger.tag("AdapterModel").debug("\tINTERNAL SEPARATOR: separator=" + separator)
                addSpace(items, internalSpacePx, "INTERNAL SPACE (after)")
            } else {
                addSpace(items, internalSpacePx, "INTERNAL SPACE (no separator)")
            }
        }
    }

    /**
     * Zero or negative space adds nothing, so a subclass with no spacing gets no spacer models.
     */
    private fun addSpace(items: MutableList<AdapterModel>, spacePx: Int, log: String) {
        if (spacePx > 0) {
            items.add(VerticalSpaceModel(spacePx, parentModel = this))
            Logger.tag("AdapterModel").debug("\t$log: space=$spacePx")
        }
    }

    /**
     * An empty model yields an empty list. A section yields just itself unless forceList is set.
     * Example: children A and B with rowSpan 2, then C with span 1, and internalSpacePx 8 give
     * [Row(A,B), Space 8, C]. Top and bottom spacing and the title are added around that.
     */
    fun getAdapterModels(forceList: Boolean = false, itemErrors: Set<String> = setOf()): List<AdapterModel> {
        val items: MutableList<AdapterModel> = ArrayList()
        if (isEmpty2()) {
            Logger.tag("AdapterModel").debug("Model with no items hided: id=" + itemId)
        } else {
            if (!isSection || forceList) {
                Logger.tag("AdapterModel").debug("[[[[[ Section flat: section=$this ]]]]]")
                addSpace(items, topSpacePx, "TOP")
                val title = prevModel
                if (title != null) {
                    items.add(title)
                    Logger.tag("AdapterModel").debug("\tTITLE: title=" + title)
                    addSpace(items, title.bottomSpacePx, "BOTTOM")
                }

                // items now must be flat, rows are composite models of it
                var row: MutableList<AdapterModel> = ArrayList()

                // Indexes below count in this filtered list, so a hidden child does not leave a
                // gap in separator placement.
                val children = children.filter { !itemErrors.contains(it.itemId) }

                children.forEachIndexed { index, model ->
                    val span = model.rowSpan
                    // A full-width child with span above 1 skips row grouping and is laid out
                    // alone like a span-1 item.
                    if (span > 1 && !model.isFullWidth) {
                        row.add(model)
                        // The row is closed when its size reaches the current child's span.
                        if (row.size == span) {
                            val rowItem = RowModel(row, parentModel = this)
                            // The index is that of the row's first child, so a leading row takes
                            // the title-separator branch.
                            insertSeparatorBetween(items, index - row.size + 1, rowItem)
                            items.add(rowItem)
                            Logger.tag("AdapterModel").debug("\tROW: row=$rowItem")
                            row = ArrayList()
                        }
                    } else {
                        // A pending partial row is closed before a single item. For example, row
                        // [A] of span 3 followed by C at index 1 gives rowIndex 0 and two
                        // EmptySpaceItem pads.
                        if (row.size > 0) {
                            val rowSpan = row.firstOrNull()?.rowSpan ?: 1
                            val rowIndex = index - row.size
                            while (row.size < rowSpan) {
                                row.add(EmptySpaceItem(parent = this))
                            }
                            val rowItem = RowModel(row, parentModel = this)
                            insertSeparatorBetween(items, rowIndex, rowItem)
                            items.add(rowItem)
                            Logger.tag("AdapterModel").debug("\tROW: row=$rowItem")
                            row = ArrayList()
                        }
                        insertSeparatorBetween(items, index, model)
                        items.add(model)
                        Logger.tag("AdapterModel").debug("\tITEM: item=$model")
                    }
                }

                // Flushes a row still open after the last child. For example, A and B of span 3 as
                // the only children give rowIndex 0 and one pad.
                if (row.size > 0) {
                    val rowSpan = row.firstOrNull()?.rowSpan ?: 1
                    val rowIndex = children.size - row.size
                    while (row.size < rowSpan) {
                        row.add(EmptySpaceItem(parent = this))
                    }
                    val rowItem = RowModel(row, parentModel = this)
                    // The index is that of the row's first child, so a row that is also the
                    // leading one takes the title-separator branch.
                    insertSeparatorBetween(items, rowIndex, rowItem)
                    items.add(rowItem)
                    Logger.tag("AdapterModel").debug("\tROW: row=" + rowItem)
                }

                val bottom = bottomSeparator
                if (bottom != null) {
                    addSpace(items, internalSpacePx, "INTERNAL SPACE (bottom)")
                    items.add(bottom)
                    Logger.tag("AdapterModel").debug("\tBOTTOM SEPARATOR: separator=" + bottom)
                }

                addSpace(items, bottomSpacePx, "BOTTOM")
            } else {
                items.add(this)
                Logger.tag("AdapterModel").debug("----> Section item: section=$this <----")
            }
        }
        return items.toList()
    }

    companion object
}
