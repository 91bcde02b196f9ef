/*
 * Sends a click on a playlist item to the handler as a MAIN navigation action.
 */
package com.android.app.ui.view.widget

import android.view.View
import app.core.ActionHandler
import app.core.NavigationAction
import app.adapter.model.AdapterModel

internal class PlaylistItemClickListener(
    private val model: AdapterModel,
    private val view: PlaylistItemView,
    private val listener: ActionHandler,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked View is ignored; the handler receives the model captured at construction.
        listener.onAction(NavigationAction.MAIN, model)
    }
}
