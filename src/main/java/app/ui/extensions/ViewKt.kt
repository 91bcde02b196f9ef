package app.ui.extensions

import android.view.View

/**
 * Shows the view from fully transparent to opaque over the platform's medium animation time.
 */
fun View.fadeIn() {
    alpha = 0f
    animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
}
