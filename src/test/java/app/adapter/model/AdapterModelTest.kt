/*
 * Checks how a section model with children flattens them through getAdapterModels. The section's
 * top and bottom spaces become vertical space items around the children. The two span-3 cards are
 * grouped into one three-slot row, whose last slot holds an empty space item. The span-1 card
 * stays on its own, and the row takes its description from the section.
 */
package app.adapter.model

import org.junit.Assert.assertEquals
import org.junit.Test

class AdapterModelTest {

    private class Card(override val itemId: String, override val rowSpan: Int = 1) : AdapterModel() {
        override val description = itemId
    }

    private class Section(children: List<AdapterModel>) : AdapterModel() {
        override val itemId = "section"
        override val description = itemId
        override val topSpacePx = 10
        override val bottomSpacePx = 20
        init { this.children = children }
    }

    @Test
    fun flattensChildrenIntoRowsPaddedWithEmptySpaceBetweenTheSectionSpaces() {
        val items = Section(listOf(Card("a", 3), Card("b", 3), Card("c"))).getAdapterModels()

        assertEquals(listOf("vertical-10", "row-[a,b,empty]", "c", "vertical-20"), items.map { it.itemId })
        val row = items[1] as RowModel
        assertEquals(EmptySpaceItem::class.java, row.children[2].javaClass)
        assertEquals("section", row.description)
    }
}
