/*
 * Observer for the config view model's loading visibility, whose onChanged ignores every value.
 */
package com.android.app.ui.view.splash

import androidx.lifecycle.Observer
import app.adapters.Visibility
import app.core.ViewModelActivity

class StateObserver(private val owner: ViewModelActivity) :
    Observer<Visibility> {
    override fun onChanged(isVisible: Visibility) {
    }


}
