/*
 * Provides text view extensions: a tap handler for the trailing compound drawable, a label looked
 * up in the config vocabulary by a string resource key, and a flow of text changes.
 */
package app.ui.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.CheckResult
import androidx.annotation.StringRes
import app.cms.ConfigEntity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

// Invokes onClick when a touch is released over the trailing compound drawable.
@SuppressLint("ClickableViewAccessibility")
inline fun EditText.drawableEndOnClick(crossinline onClick: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP
            && event.x >= width - paddingRight - compoundPaddingRight
        ) {
            onClick()
            true
        } else false
    }
}

fun TextView.setVocabularyText(config: ConfigEntity, @StringRes tag: Int) {
    val key = resources.getString(tag)
    text = config.getVocabularyEntry(key).labelLongVersion
}

@CheckResult
fun EditText.textChanges() = callbackFlow<CharSequence> {
    val watcher = ChannelTextWatcher(this)
    addTextChangedListener(watcher)
    // Removing the watcher when collection stops keeps the view from feeding a closed channel.
    awaitClose { removeTextChangedListener(watcher) }
}.onStart { emit(text) }
