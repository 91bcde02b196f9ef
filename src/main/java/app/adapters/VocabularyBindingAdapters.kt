/*
 * Shows the long label of the tag resolved for vocabularyKey; a missing key is looked up as "",
 * and a null resolver or result clears the text.
 */
package app.adapters

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.core.TagResolver

object VocabularyBindingAdapters {

    @BindingAdapter(value = ["forgeUiModel", "vocabularyKey"], requireAll = false)
    @JvmStatic
    fun bindVocabularyText(view: TextView, forgeUiModel: TagResolver?, vocabularyKey: String?) {
        view.text = forgeUiModel?.resolveTag(vocabularyKey ?: "")?.labelLongVersion
    }
}
