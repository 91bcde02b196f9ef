/*
 * Inflates the favorites header layout into a RelativeLayout with a transparent background, and
 * that layout is the header's own parent view.
 */
package com.android.app.ui.view.favorites

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.databinding.ViewFavoritesHeaderBinding

class HeaderView @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFavoritesHeaderBinding
    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Passing this with attachToRoot set to true adds the inflated layout as this view's
        // child.
        binding = ViewFavoritesHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
