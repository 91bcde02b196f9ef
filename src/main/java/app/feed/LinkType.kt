/*
 * Pairs each link kind with the string that MenuItemEntity.type matches against a menu item's
 * d3-type property.
 */
package app.feed

enum class LinkType(val value: String) {
    MORE("more"),
    TEMPLATE("template"),
    PAGER("pager"),
    INTERNAL_LINK("internal-link"),
    INTERNAL_LINK_NATIVE_HEADER("internal-link-native-header"),
    EXTERNAL_WEB("external-link"),
    COMPETITIONS("competitions"),
    CUE_AUDIO("cue"),
}
