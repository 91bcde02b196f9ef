/*
 * Holds a page's variables, modules and optional item; the private id still counts in equality.
 */
package app.cms

data class CmsPageEntity(
    private val id: String,
    val variables: Map<String, String>,
    val modules: List<ModuleEntity>,
    val itemEntity: ItemEntity?
)
