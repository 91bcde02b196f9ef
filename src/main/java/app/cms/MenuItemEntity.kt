/*
 * Models a menu entry with nested children; on construction it fills in a slug-style analytics
 * name and prefixes each direct child's name with the parent's.
 */
package app.cms

data class MenuItemEntity(
    val id: String,
    val text: String,
    var link: String,
    val icon: String,
    val target: String,
    val enabled: Boolean,
    val tag: String?,
    val menuItems: List<MenuItemEntity>,
    val customProperties: Map<String,String>,
    var analyticsName: String? = null) {

    init {
        if (this.analyticsName == null) {
            this.analyticsName = slugify(this.text)
        }
        // Runs after the children are built, so it overwrites their names: parent "Main Menu" with
        // child "Live Scores" gives "main-menu/live-scores".
        this.menuItems.forEach { mi -> mi.analyticsName = this.analyticsName + "/" + slugify(mi.text) }
    }

    fun slugify(input: String)= input.lowercase().trim().replace(" ", "-")

    companion object {
        fun envSelector() = MenuItemEntity(
            id = "env_selector",
            text = "Environment Selector",
            "",
            "",
            "",
            enabled = true,
            tag = null,
            emptyList(),
            mapOf("d3-font-weight" to "bold"))
    }
}
