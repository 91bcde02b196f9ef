package app.core

import android.app.Application
import androidx.annotation.StringRes
import app.cms.VocabularyEntryEntity

interface TagResolver {

    /**
     * Resolve the given tag.
     * @param tag The tag to resolve.
     * @return The resolved Tag as VocabularyEntryEntity.
     */
    fun resolveTag(tag: String): VocabularyEntryEntity

    /**
     * Used by resolveStringRes to read string resources.
     */
    val application: Application

    /**
     * Resolve the long label of the tag named by the given string resource.
     * @param tagRes The Tag resource from where the value should be resolved.
     * @return The resolved string for the given tag.
     */
    fun resolveStringRes(@StringRes tagRes: Int): String {
        // The resource's text is used as the tag to resolve, and is never returned itself.
        return resolveTag(application.getString(tagRes)).labelLongVersion
    }

    /**
     * Resolve the long label of the given tag through [resolveTag].
     */
    fun resolveString(tag: String): String {
        return resolveTag(tag).labelLongVersion
    }
}
