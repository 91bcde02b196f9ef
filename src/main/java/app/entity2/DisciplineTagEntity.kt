/*
 * Pairs an integer id with a display text and a tag string.
 */
package app.entity2

data class DisciplineTagEntity(
        val id: Int,
        val text: String,
        val tag: String
)
