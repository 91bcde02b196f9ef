/*
 * Builds the adapter model for a whole menu: one MenuItem2 row per entry, plus an environment
 * selector row when the user's preferences enable dev mode. Title, theme and tag lookups and the
 * application all come from the ConfigModel, and each row reaches them through this model. Insets
 * and spacing are converted from dp once, when the model is built.
 */
package app.adapter.model

import android.app.Application
import app.adapters.dpToPx
import app.cms.ForgeTheme
import app.cms.MenuItemEntity
import app.cms.VocabularyEntryEntity
import app.core.TagResolver
import app.feed.ConfigModel
import app.feed.themeName

class MenuModel(private val configModel: ConfigModel, val entity:MenuItemEntity):AdapterModel(),TagResolver{

    val title= resolveTitle(entity.text)
    /**
     * The application getter reads the constructor's configModel, so it can already be used during
     * property initialisation.
     */
    private val topInset= dpToPx(24,application)
    private val bottomInset= dpToPx(24,application)
    private val spacing= dpToPx(8,application)
    private var themeOverride:String?=null


    override var children: List<AdapterModel>
    init{
        val menuItems=entity.menuItems.map { menuItem-> MenuItem2(this, menuItem) }
        children=mutableListOf<AdapterModel>().also {it.addAll(menuItems)  }
        // Dev mode appends the environment selector row.
        if(configModel.entity.userPreferences?.isDevModeEnabled==true) children+=MenuItem2(this, MenuItemEntity.envSelector())
    }

    fun getConfig(): ConfigModel= configModel

    /** The theme's tertiary colour, the background of the menu's pages and tabs. */
    fun backgroundColor(): Int? = fontMaxHeight

    fun headerLogo(): String? = fontStyle

    override val description: String get() = entity.id
    override val topSpacePx: Int get() = topInset
    override val bottomSpacePx: Int get() = bottomInset

    override val internalSpacePx: Int get() = spacing

    override val application: Application get() = configModel.application

    override val itemId: String get() = "${entity.id}-menu"

    override val fontInfo: ForgeTheme?
        get() {
        // An override set through setThemeOverride wins over the entry's theme, and the result is
        // null when neither names a theme or the config finds no match.
        val theme=themeOverride ?:entity.themeName
        return if(theme!=null)findTheme(theme) else null
    }

    override fun toString(): String = itemId

    fun setThemeOverride(v:String?){this.themeOverride=v}

    fun findTheme(themeName:String): ForgeTheme? = configModel.findTheme(themeName)
    fun resolveTitle(tag:String):String = configModel.getTagLabel(tag)
    override fun resolveTag(tag: String): VocabularyEntryEntity = configModel.resolveTag(tag)

    companion object
}
