/*
 * Supplies an activity's default view-model factory when called, used by SettingsActivity's lazy
 * view-model delegate.
 */
package com.android.app.ui.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
