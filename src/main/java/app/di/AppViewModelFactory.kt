/*
 * Turns two injected maps into a saved-state ViewModel factory for a given owner and its default
 * arguments.
 */
package app.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes the screens' ViewModels: a class with a creator gets the owner's SavedStateHandle, the
 * others come from their providers.
 */
class AppViewModelFactory @Inject constructor(
    private val viewModelCreators: Map<Class<out ViewModel>, @JvmSuppressWildcards ViewModelCreator<out ViewModel>>,
    private val viewModelProviders: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) {

    /**
     * A new factory is made on each call, tied to that owner's saved-state registry.
     */
    fun createFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            // The creator map is tried first and gets the handle; a provider ignores the handle.
            // Example: a class in both maps uses its creator, and a class in neither throws
            // IllegalArgumentException with its name.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelCreators[modelClass]?.create(handle) as T?
                    ?: viewModelProviders[modelClass]?.get() as T?
                    ?: throw IllegalArgumentException("No ViewModel bound for ${modelClass.name}")
        }
}
