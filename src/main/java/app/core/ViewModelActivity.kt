package app.core

import androidx.lifecycle.ViewModelProvider
import app.di.AppViewModelFactory
import javax.inject.Inject
import t3.a_2
import v3.b_2

abstract class ViewModelActivity(): b_2() {

    @Inject
    lateinit var abstractViewModelFactory: a_2<AppViewModelFactory>

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // The injected field must be set before the first ViewModel lookup; intent extras may be
        // null.
        return abstractViewModelFactory.get().createFactory(this, intent.extras)
    }
}
