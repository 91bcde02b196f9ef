/*
 * Builds the call-to-action row that follows a ModuleItem. Its id and toString append "-cta" to
 * the module's, and tag lookup and the Application are delegated to the module. Fixed dp sizes,
 * converted to pixels once at construction, supply the row's spacing.
 */
package app.adapter.model

import android.app.Application
import app.adapters.DisplayUtils
import app.cms.VocabularyEntryEntity
import app.core.TagResolver
import com.volleyballworld.android.app.R

class CtaItem(val module: ModuleItem) : AdapterModel(), TagResolver {

    override val description: String get() {
        return module.itemId
    }

    override val itemId: String get() {
        // The suffix keeps this row's id distinct from its module's own id.
        return module.itemId + "-cta"
    }

    override val layoutRes: Int get() {
        return R.layout.view_item_cta_default
    }

    /**
     * Runs during construction. It works because module, a primary constructor property, is
     * assigned before these initializers call application.
     */
    private val padding: Int = DisplayUtils.dpToPx(16, application)
    private val minHeight: Int = DisplayUtils.dpToPx(32, application)
    private val cornerRadius: Int = DisplayUtils.dpToPx(16, application)
    private val iconSize: Int = DisplayUtils.dpToPx(16, application)
    private val ctaVisible: Boolean = true

    /**
     * Top, left and right spacing are each 16dp in pixels, and bottom spacing is 32dp.
     */
    override val topSpacePx: Int get() {
        return padding
    }

    override val leftPaddingPx: Int get() {
        return cornerRadius
    }

    override val rightPaddingPx: Int get() {
        return iconSize
    }

    override val bottomSpacePx: Int get() {
        return minHeight
    }

    override val isCollapsible: Boolean get() {
        // Always true, since ctaVisible is never reassigned.
        return ctaVisible
    }

    override fun resolveTag(tag: String): VocabularyEntryEntity {
        return module.resolveTag(tag)
    }

    override fun toString(): String {
        return module.toString() + "-cta"
    }

    override val application: Application get() {
        return module.application
    }

    companion object
}
