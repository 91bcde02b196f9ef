/*
 * Models one selectable item of a given kind; its identity depends only on id, so selection or
 * display changes keep it matching.
 */
package app.entity2

class SelectionEntity(val id: String,
                      val name: String = "",
                      var imagePath: String? = "",
                      var isSelected: Boolean = false,
                      val type: SelectionType = SelectionType.ND,
                      @Transient var secondaryId: String? = null) {

    enum class SelectionType {
        DISCIPLINES,
        PLAYERS,
        TEAMS,
        ND,
    }

    companion object {
        /**
         * Yields a blank placeholder: empty id, name and image, unselected, type ND.
         */
        fun create() = SelectionEntity("", "",
                "", false, type = SelectionType.ND, secondaryId = null)
    }

    // Selections are equal when their ids match.
    override fun equals(other: Any?): Boolean {
        return other is SelectionEntity && other.id == id
    }

    override fun hashCode(): Int {
        // Uses only the id so that equal selections share a hash, as hash sets require.
        return id.hashCode()
    }

    override fun toString(): String {
        return "SelectionEntity(id=$id, name=$name, imagePath=$imagePath, isSelected=$isSelected, type=$type, secondaryId=$secondaryId)"
    }
}
