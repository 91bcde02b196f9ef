/*
 * Builds the title row for a module, taking its label, font style, filter count, application and
 * tag resolution from the wrapped ModuleItem. Paddings of 16 dp are converted to pixels once in
 * init, using the module's application.
 */
package app.adapter.model

import android.app.Application
import android.view.Gravity
import androidx.annotation.LayoutRes
import app.adapters.DisplayUtils
import app.cms.VocabularyEntryEntity
import app.core.TagResolver
import com.volleyballworld.android.app.R

class TitleModel(val module: ModuleItem) : AdapterModel(), TagResolver {

    private val paddingStart: Int
    private val paddingEnd: Int
    private val paddingTop: Int

    val label: String
    val gravity: Int

    init {
        // The when has only an else branch, so every layout type gets the same value; layoutRes
        // below works the same way.
        paddingStart = when (module.layoutType) {
            else -> DisplayUtils.dpToPx(16, application)
        }
        paddingEnd = when (module.layoutType) {
            else -> DisplayUtils.dpToPx(16, application)
        }
        paddingTop = DisplayUtils.dpToPx(16, application)
        label = module.description
        // The title is centred when the module shows its description and start-aligned otherwise.
        gravity = if (module.isDescriptionVisible) Gravity.CENTER_HORIZONTAL else Gravity.START
    }

    override val itemId: String get() {
        return module.itemId + "-title"
    }

    /**
     * Returns the module's font style, or an empty string when it is null.
     */
    override val description: String get() {
        return module.fontStyle.orEmpty()
    }

    @get:LayoutRes
    override val layoutRes: Int get() {
        return when (module.layoutType) {
            else -> R.layout.view_item_title
        }
    }

    /**
     * The bottom space reuses the 16 dp value held in paddingTop.
     */
    override val bottomSpacePx: Int get() = paddingTop

    override val application: Application get() = module.application
    override val leftPaddingPx: Int get() {
        return paddingStart
    }
    override val rightPaddingPx: Int get() {
        return paddingEnd
    }

    /**
     * The filter count as text; for example, three filters give "3".
     */
    val itemCount: String
        get() = module.filters.size.toString()

    fun hasItems(): Boolean {
        return module.filters.isNotEmpty()
    }

    override fun resolveTag(tag: String): VocabularyEntryEntity {
        return module.resolveTag(tag)
    }

    override fun toString(): String {
        return "${module.entity.id}-title"
    }
}
