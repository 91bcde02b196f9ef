/*
 * Returns the activity's default ViewModel factory each time it is invoked, so ViewModelLazy can
 * use it as its factory source.
 */
package com.android.app.ui.view.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity : ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
