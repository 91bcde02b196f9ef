/*
 * Holds a tag's title, slug and external source name.
 */
package app.cms

data class TagEntity (val title: String, val slug: String, val externalSourceName: String)
