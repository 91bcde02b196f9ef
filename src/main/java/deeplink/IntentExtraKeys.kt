/*
 * Holds string keys that must match exactly wherever the same extras are written and read. Naming
 * mixes camelCase and snake_case values, so copy each value as written rather than deriving it
 * from the property name.
 */
package deeplink

object IntentExtraKeys {
    val menuItemId = "menuItemId"
    val menuItemLink = "menuItemLink"
    val isFirstLevel = "is_first_level"
    val isPager = "is_pager"
    val canRotateScreen = "canRotateScreen"
    val itemJsonBody = "itemJsonBody"
    val feedUrl = "feed_url"
    val header = "header"
    val slug = "slug"
    val showNativeToolbar = "show_native_toolbar"
    val appendQueryParam = "append_query_param"
    val selectedItemIndex = "selectedItemIndex"
    val selectedModuleId = "selected_module_id"
    val selectedMenuItemId = "selected_menu_item_id"
    val selectedMenuItemTitle = "selected_menu_item_title"
    val menuUrl = "menu_url"
    val pageTheme = "page_theme"
    val feedBackgroundColor = "feed_background_color"
}
