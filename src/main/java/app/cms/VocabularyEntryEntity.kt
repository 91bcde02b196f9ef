/*
 * Pairs a tag with long and short labels, both defaulting to the tag itself.
 */
package app.cms

data class VocabularyEntryEntity(
    val tag: String,
    val labelLongVersion: String = tag,
    val labelShortVersion: String = tag
)
