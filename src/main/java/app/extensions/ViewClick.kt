package app.extensions

import android.view.View

/**
 * Runs action on each click of the view; a later call replaces the earlier listener.
 */
fun View.click(action: () -> Unit) = setOnClickListener { action() }

fun View.setClickListener(action: () -> Unit) = click(action)
