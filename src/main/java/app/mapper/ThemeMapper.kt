/*
 * Reads themes from a menu response, where each top-level item is one theme named by its text and
 * its child items hold the colors, font and logos.
 */
package app.mapper

import app.cms.ForgeTheme
import com.android.app.framework.api.response.menu.MenuItemRemote
import com.android.app.framework.api.response.menu.MenuRemote
import javax.inject.Inject

class ThemeMapper @Inject constructor() : Mapper<MenuRemote, List<ForgeTheme>>() {
    private fun Industry(remote: MenuItemRemote) = with(remote) {
        // Each setting comes from the first child whose text matches; colors and font use its
        // data, logos its link, and a missing child leaves that value null.
        with(menuItems) {
            ForgeTheme(
                text.orEmpty(),
                orEmpty().firstOrNull { it.text == "textColor" }?.data,
                orEmpty().firstOrNull { it.text == "primaryColor" }?.data,
                orEmpty().firstOrNull { it.text == "secondaryColor" }?.data,
                orEmpty().firstOrNull { it.text == "tertiaryColor" }?.data,
                orEmpty().firstOrNull { it.text == "font" }?.data,
                orEmpty().firstOrNull { it.text == "headerLogo" }?.link,
                orEmpty().firstOrNull { it.text == "cardPlaceholderLogo" }?.link
            )
        }
    }

    fun toThemes(remote: MenuRemote) = with(remote.menuItems) {
        orEmpty().map { Industry(it) }
    }
}
