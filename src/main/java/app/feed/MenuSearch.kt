package app.feed

import app.cms.MenuEntity
import app.cms.MenuItemEntity
import app.logging.Logger

/**
 * Depth-first, so the first match in list order wins. Returns null when nothing matches.
 */
fun MenuEntity.findMenuItem(id: String, menuItems: List<MenuItemEntity> = this.getMenuItems()): MenuItemEntity? {
    menuItems.forEach {
        if (it.id == id) return it
        val result = findMenuItem(id, it.menuItems)
        if (result != null) return result
    }
    return null
}

// Returns the item at this level whose own link or any descendant's link matches.
fun MenuEntity.findParentFromLink(link: String, menuItems: List<MenuItemEntity> = this.getMenuItems()): MenuItemEntity? {
    menuItems.forEach {
        Logger.log("search $link in link: ${it.link}")
        // Slashes are removed before comparing, so "/News/" matches "news".
        if (it.link.isSameLink(link)) {
            return it
        }
        if (findParentFromLink(link, it.menuItems) != null) {
            return it
        }
    }
    return null
}

// Compares links ignoring slashes and case.
fun String.isSameLink(other: String?): Boolean {
    // A null other never matches. Inner slashes also vanish, so "a/b" equals "ab".
    return this.replace("/", "").equals(other?.replace("/", ""), ignoreCase = true)
}
