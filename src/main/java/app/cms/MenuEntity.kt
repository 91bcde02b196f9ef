/*
 * Wraps a list of menu items, with a title and selected item set after construction.
 */
package app.cms

data class MenuEntity(private val menuItems: List<MenuItemEntity>)
{
    var selectedItem: String? = null
    var title: String = ""

    fun getMenuItems(): List<MenuItemEntity> = menuItems

    enum class MenuKind
    {
        MAIN
    }
}
