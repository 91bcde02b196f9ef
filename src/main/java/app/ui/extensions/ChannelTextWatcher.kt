package app.ui.extensions

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class ChannelTextWatcher(private val channel: ProducerScope<in CharSequence>) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // trySend does not suspend on the UI thread; a change is dropped when the buffer is full.
        s?.let { channel.trySend(it) }
    }
}
