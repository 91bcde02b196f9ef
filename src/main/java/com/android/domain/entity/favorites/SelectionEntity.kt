/*
 * Describes one selectable item (discipline, player or team) read from JSON, with defaults for
 * every field but id.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionEntity(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val imagePath: String? = "",
    @Json(name = "selected") val isSelected: Boolean = false,
    @Json(name = "type") val type: SelectionType = SelectionType.ND,
    @Transient val secondaryId: String? = null
) {

    companion object {
        fun createDefault(): SelectionEntity {
            // Both id and name are empty, so any two defaults are equal.
            return SelectionEntity("", "")
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses only id, so entries differing only in selected or name count as duplicates
        // in sets and maps.
        return if (other is SelectionEntity) other.id == id else false
    }

    // Only the id takes part, as in equals.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    enum class SelectionType {
        DISCIPLINES,
        PLAYERS,
        TEAMS,
        ND
    }
}
