/*
 * Holds one image's title, URLs, format and slug privately; only the template URL can be read from
 * outside.
 */
package app.cms

data class ImageEntity(private val title: String,
                       private val templateUrl: String,
                       private val thumbnailUrl: String,
                       private val format: String,
                       private val slug: String,
                       private val selfUrl: String)
{
    fun getTemplateUrl(): String = templateUrl
}
