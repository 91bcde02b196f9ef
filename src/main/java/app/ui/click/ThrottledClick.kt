package app.ui.click

import android.view.View
import util.ClickUtils

/**
 * Runs [action] on a click, and drops the clicks that come less than [interval] ms after the last
 * one it ran, so a double tap does not run it twice.
 */
fun View.setOnThrottledClickListener(interval: Long = 500L, action: (View) -> Unit) =
    ClickUtils.setOnDebouncedClickListener(this, interval) { action(it as View) }
