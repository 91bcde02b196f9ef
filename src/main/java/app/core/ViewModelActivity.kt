/*
 * Base activity whose default view-model factory comes from the lazily resolved injected factory,
 * built with the launching intent's extras.
 */
package app.core

import androidx.lifecycle.ViewModelProvider
import app.di.AppViewModelFactory
import javax.inject.Inject
import dagger.Lazy
import dagger.android.support.DaggerAppCompatActivity

abstract class ViewModelActivity(): DaggerAppCompatActivity() {

    @Inject
    lateinit var abstractViewModelFactory: Lazy<AppViewModelFactory>

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return abstractViewModelFactory.get().createFactory(this, intent.extras)
    }
}
