/*
 * Call-to-action data for a competition, with a factory that builds one from a loosely typed map.
 */
package app.competition

data class CompetitionCtaEntity(
    val displayText: String,
    val url: String,
    val openInNewTab: Boolean,
    val type: CtaType
) {
    enum class CtaType {
        YOUTUBE,
        VBTV
    }

    companion object {
        /**
         * Returns null when displayText or url is missing or empty, or when building throws.
         * openInNewTab defaults to false unless the value is a Boolean.
         */
        fun fromMap(map: Map<String, *>, type: CtaType): CompetitionCtaEntity? {
            return try {
                CompetitionCtaEntity(
                    displayText = map["displayText"]?.toString().takeIf { !it.isNullOrEmpty() } ?: return null,
                    url = map["url"]?.toString().takeIf { !it.isNullOrEmpty() } ?: return null,
                    openInNewTab = map["openInNewTab"] as? Boolean ?: false,
                    type = type
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
