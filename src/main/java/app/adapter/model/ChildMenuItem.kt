/*
 * A menu row that drops its right padding when built as a child and otherwise keeps the parent
 * row's padding.
 */
package app.adapter.model

import app.cms.MenuItemEntity

class ChildMenuItem(menuModel:MenuModel, entity:MenuItemEntity,private val ischild: Boolean =false):MenuItem2(menuModel,entity){
    private var children3=mutableListOf<ChildMenuItem>()
    override val rightPaddingPx: Int get() = if(ischild) 0 else super.rightPaddingPx
}
