/*
 * Supplies an activity's view-model store when called, so view models made through it share that
 * activity's lifetime.
 */
package com.android.app.ui.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
