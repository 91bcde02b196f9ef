/*
 * Header view whose solid background color starts fully transparent. Callers fade it in by setting
 * headerAlpha, which reads and writes the background drawable's alpha directly.
 */
package com.android.app.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.volleyballworld.android.app.R
import app.databinding.ProfileHeaderViewBinding

class ProfileHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ProfileHeaderViewBinding =
        ProfileHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.headerBackground))
        // Must follow setBackgroundColor, which installs the color drawable this alpha applies to;
        // starting at 0 keeps the header transparent until headerAlpha is raised.
        background.alpha = 0
    }

    /**
     * The header's opacity value, read from and applied to the view's background.
     * Ranges from 0 (fully transparent) to 255 (fully opaque).
     */
    var headerAlpha: Int
        get() = background.alpha
        set(value) {
            background.alpha = value
        }
}
