/*
 * Greys out an image by setting colour saturation to zero through a colour filter, then applies
 * the given alpha, where 255 means fully opaque.
 */
package app.ui.extensions

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

fun ImageView.setLocked(alpha: Int = 255) {
    val matrix = ColorMatrix().apply { setSaturation(0f) }
    val filter = ColorMatrixColorFilter(matrix)
    colorFilter = filter
    imageAlpha = alpha
}
