/*
 * Single-method callback, implementable as a lambda, that receives a clicked menu item and a
 * header flag.
 */
package menu

import app.cms.MenuItemEntity

fun interface MenuItemClickListener {
 fun onMenuItemClick(menuItemEntity: MenuItemEntity, withHeader: Boolean)
}
