/*
 * The three push notification choices, each with a fixed key and vocabulary key plus a mutable
 * translated label and checked flag.
 */
package app.analytics

sealed class NotificationPreference(
    val key: String,
    val vocabularyKey: String,
    var labelTranslated: String,
    var isChecked: Boolean
) {
    companion object DEFAULT

    /**
     * A class rather than an object, so each instance keeps its own label and checked state,
     * starting empty and unchecked.
     */
    class Videos : NotificationPreference(
        key = "videos",
        vocabularyKey = "pushnotification-videos",
        labelTranslated = "",
        isChecked = false
    )

    class News : NotificationPreference(
        key = "news",
        vocabularyKey = "pushnotification-news",
        labelTranslated = "",
        isChecked = false
    )

    class Match : NotificationPreference(
        key = "match",
        vocabularyKey = "pushnotification-match",
        labelTranslated = "",
        isChecked = false
    )
}
