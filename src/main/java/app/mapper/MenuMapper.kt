/*
 * Builds a MenuEntity from a remote menu, and toMenuItem calls itself on child items so nested
 * submenus keep their structure.
 */
package app.mapper

import app.cms.MenuEntity
import app.cms.MenuItemEntity
import app.model.orFalse
import com.android.app.framework.api.response.menu.MenuItemRemote
import com.android.app.framework.api.response.menu.MenuRemote
import javax.inject.Inject

class MenuMapper @Inject constructor() : Mapper<MenuRemote, MenuEntity>() {
    private fun toMenuItem(remote: MenuItemRemote): MenuItemEntity = with(remote) {
        MenuItemEntity(
            id.orEmpty(),
            text.orEmpty(),
            link.orEmpty(),
            icon.orEmpty(),
            target?.toString().orEmpty(),
            enabled.orFalse(),
            tag as? String,
            with(menuItems) {
                orEmpty().map { toMenuItem(it) }
            },
            with(customProperties) {
                // Custom properties become a name-to-value map where a missing name is the empty
                // key and, when names repeat, the last property wins.
                orEmpty().associateBy({it.name.orEmpty()},{it.value.orEmpty()})
            }
        )
    }

    fun toMenu(remote: MenuRemote) = MenuEntity(
        remote.menuItems.orEmpty().map { toMenuItem(it) }
    )
}
