/*
 * Receives a navigation action for an adapter model, with optional view and bundle.
 */
package app.core

import android.os.Bundle
import android.view.View
import app.adapter.model.AdapterModel

interface ActionHandler {

    fun onAction(action: NavigationAction, model: AdapterModel, view: View? = null, bundle: Bundle? = null)
}
