/*
 * Returns the activity's ViewModelStore when invoked, serving as ViewModelLazy's store source
 * alongside DefaultFactoryProvider.
 */
package com.android.app.ui.view.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity : ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
