/*
 * Holds a discipline's id, name, optional image and mutable selection flag.
 */
package app.entity2

data class DisciplineEntity(
        val id: String,
        val name: String,
        val image: String?,
        var isSelected: Boolean
)
