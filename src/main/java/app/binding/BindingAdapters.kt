/*
 * Data binding adapters that apply an optional color to image tints, tab indicators, tab text and
 * themed section buttons. Each adapter does nothing when the bound color is null. Two string
 * helpers turn hex text into a color int and a font name into an asset typeface, and both return a
 * fallback when parsing or loading fails.
 */
@file:JvmName("BindingAdapters")
package app.binding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.android.material.tabs.TabLayout

@BindingAdapter("tint")
fun bindImageTint(view: ImageView, color: Int?) {
    color?.let { view.setImageTintList(ColorStateList.valueOf(it)) }
}

@BindingAdapter("tabIndicatorColor")
fun bindTabIndicatorColor(view: TabLayout, color: Int?) {
    color?.let { view.setSelectedTabIndicatorColor(it) }
}

@BindingAdapter("tabTextColor")
fun bindTabTextColor(view: TabLayout, color: Int?) {
    color?.let { view.setTabTextColors(ColorStateList.valueOf(it)) }
}

/**
 * Activated views get the bound color as background tint, and every other state uses white. The
 * empty state array matches any state, so it must come last.
 */
@BindingAdapter("themeSectionButtonBackgroundColor")
fun bindThemeSectionButtonBackgroundColor(view: View, color: Int?) {
    color?.let {
        view.backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf()),
            intArrayOf(it, Color.WHITE)
        )
    }
}

/**
 * This is the inverse of the background adapter: white text when activated, and the bound color
 * otherwise.
 */
@BindingAdapter("themeSectionButtonTextColor")
fun bindThemeSectionButtonTextColor(button: Button, color: Int?) {
    color?.let {
        button.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf()),
                intArrayOf(Color.WHITE, it)
            )
        )
    }
}

/**
 * Accepts "abc", "#abc", "aabbcc" and "#aabbcc" forms; short forms double each digit, so "abc"
 * becomes "#aabbcc". Other lengths, null input and text that Color.parseColor rejects all return
 * fallback.
 */
fun String?.parseHexColor(fallback: Int? = null): Int? {
    try {
        if (this != null) {
            when (length) {
                3 -> {
                    val colorString = "#${this.replace("#", "").toCharArray().map { "$it$it" }.joinToString("")}"
                    return Color.parseColor(colorString)
                }
                4 -> {
                    if (startsWith("#")) {
                        val colorString = "#${this.replace("#", "").toCharArray().map { "$it$it" }.joinToString("")}"
                        return Color.parseColor(colorString)
                    }
                }
                6 -> {
                    val colorString = "#$this"
                    return Color.parseColor(colorString)
                }
                7 -> {
                    if (startsWith("#")) {
                        return Color.parseColor(this)
                    }
                }
            }
        }
    } catch (e: Exception) {
        println(e)
    }

    return fallback
}

/**
 * Loads the asset "<receiver>_<fontWeight>.otf", so "Lato" with "Bold" gives "Lato_Bold.otf". It
 * returns null when creation throws, which lets the caller keep its default font.
 */
fun String?.loadTypeface(context: Context, fontWeight: String): Typeface? {
    var typeface: Typeface?
    try {
        val fullFontName = "${this}_$fontWeight.otf"
        typeface = Typeface.createFromAsset(context.assets, fullFontName)
    } catch (e: Exception) {
        print("font $this not found, use the default")
        typeface = null // load default
    }
    return typeface
}
