/*
 * Wraps one menu entry as an adapter row for the more-menu layout, and passes title, theme, tag
 * and application lookups to the owning MenuModel. The title is resolved once, from the entry's
 * text, while the row is being built, so the MenuModel must already be able to resolve titles when
 * it creates its rows. Padding is worked out in pixels from dp on every read, and the font theme
 * falls back to the menu's own theme.
 */
package app.adapter.model

import android.app.Application
import app.adapters.dpToPx
import app.cms.ForgeTheme
import app.cms.MenuItemEntity
import app.cms.VocabularyEntryEntity
import app.core.TagResolver
import app.feed.themeName
import app.feed.type
import app.feed.resolveIcon
import com.volleyballworld.android.app.R

open class MenuItem2(private val menuModel: MenuModel, val entity:MenuItemEntity):AdapterModel(),TagResolver{

    val depth=entity.resolveIcon()
    var title= resolveTitle(entity.text)
    private val type=entity.type
    private var highlighted=false
    private val spacing=8

    override val description: String get() = entity.id

    override val rightPaddingPx: Int get() = dpToPx(16,application)
    // Falls back to the parent menu's theme when this item has none or it cannot be found
    override val fontInfo:ForgeTheme?
        get() {
        val theme=entity.themeName
        return (if(theme!=null) findTheme(theme) else null) ?: menuModel.fontInfo
    }
    override val layoutRes: Int
        get()=R.layout.view_more_item
    override val itemId: String get() = entity.id

    /** The theme's tertiary colour, for the background of the page this item opens. */
    fun feedBackgroundColor(): Int? = fontMaxHeight

    override fun toString(): String  = "${itemId}-menu"

    override val leftPaddingPx: Int
        get()= dpToPx(if(highlighted)32 else 16,application)

    open fun findTheme(themeName:String): ForgeTheme? = menuModel.findTheme(themeName)
    open fun resolveTitle(tag:String):String = menuModel.resolveTitle(tag)
    override fun resolveTag(tag: String): VocabularyEntryEntity = menuModel.resolveTag(tag)
    override val application: Application get() = menuModel.application

    companion object
}
