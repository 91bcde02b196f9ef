/*
 * Runs the given action on any view click and ignores the view.
 */
package com.android.app.ui.view.widget

import android.view.View

class ShareClickListener(val action: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) { action() }

}
