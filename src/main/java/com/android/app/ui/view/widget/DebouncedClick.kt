/*
 * A function object that ignores its argument and runs the action.
 */
package com.android.app.ui.view.widget

class DebouncedClick(val action: () -> Unit) : (Any) -> Unit {

    override fun invoke(p1: Any) { action() }

}
