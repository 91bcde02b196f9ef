/*
 * Wraps a CMS config entity as a TagResolver, exposing its locale, vocabulary lookups, themes and
 * image URLs built from a template.
 */
package app.feed

import android.app.Application
import app.cms.ConfigEntity
import app.core.TagResolver
import java.util.Locale

data class ConfigModel(
    override val application: Application,
    val entity: ConfigEntity
) : TagResolver {
    val locale: Locale = entity.locale

    override fun resolveTag(tag: String) = entity.getVocabularyEntry(tag)

    /**
     * Replaces every {name} placeholder in the background entry point, so "/img/{name}.png" with
     * "hero" gives "/img/hero.png".
     */
    fun buildImageUrl(imageName: String): String? = entity.backgroundEntryPoint.replace("{name}", imageName)

    fun findTheme(themeName: String) = entity.getTheme(themeName)

    fun getLabel(resId: Int) = resolveStringRes(resId)

    fun getTagLabel(tag: String) = resolveString(tag)
}
