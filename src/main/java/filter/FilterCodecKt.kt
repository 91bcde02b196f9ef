/*
 * Converts filter maps to and from arrays of "CATEGORY=VALUE" enum-name strings, the form sent
 * through intent extras.
 */
package filter

import app.entity.FilterCategory
import app.entity.PlayerCategory

// Each entry is "CATEGORY=VALUE"; entries with unknown names are skipped.
fun parseFilters(values: Array<String>?) = values?.mapNotNull { filter ->
    val parts = filter.split("=")
    val key = FilterCategory.values().find {
        it.name == (parts.getOrNull(0) ?: "")
    }
    val value = PlayerCategory.values().find {
        it.name == (parts.getOrNull(1) ?: "")
    }
    // For example, "A=B=C" splits into three parts and only "A" and "B" are matched; if a key
    // appears twice, toMap keeps the later value.
    if (key != null && value != null) key to value else null
}?.toMap()

fun serializeFilters(filters: Map<FilterCategory, PlayerCategory>?) =
    (filters ?: emptyMap()).map {
        "${it.key.name}=${it.value.name}"
    }.toTypedArray()
