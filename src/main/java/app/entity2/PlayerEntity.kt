/*
 * Requires id and name; the other fields default to empty strings and unselected.
 */
package app.entity2

data class PlayerEntity(
        val id: String,
        val name: String,
        var gender: String? = "",
        var headshotImg: String? = "",
        var teamImgSquaredPath: String? = "",
        var isSelected: Boolean = false
)
