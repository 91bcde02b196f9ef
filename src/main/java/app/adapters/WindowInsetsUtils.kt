/*
 * Captures a view's padding at registration and passes it, with every dispatched WindowInsets, to
 * a callback, so callers add insets to the original padding instead of the already-adjusted one.
 * Insets are requested at once if the view is attached, or else on its first attach.
 */
package app.adapters

import android.view.View
import android.view.WindowInsets

object WindowInsetsUtils {
    @JvmStatic
    fun doOnApplyWindowInsets(view: View, block: (View, WindowInsets, InitialPadding) -> Unit) {
        val padding = view.readPadding()
        view.setOnApplyWindowInsetsListener { v, insets ->
            block(v, insets, padding)
            // Returning the insets unchanged leaves them unconsumed for the rest of dispatch.
            insets
        }
        view.requestApplyInsetsWhenAttached()
    }

    private fun View.readPadding(): InitialPadding {
        return InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    @JvmStatic
    fun View.requestApplyInsetsWhenAttached() {
        if (isAttachedToWindow) {
            requestApplyInsets()
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // The listener removes itself first, so only the first attach makes a request.
                    view.removeOnAttachStateChangeListener(this)
                    view.requestApplyInsets()
                }
                override fun onViewDetachedFromWindow(view: View) {
                }
            })
        }
    }
}
