package app.di

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.multibindings.Multibinds

/**
 * The two maps that AppViewModelFactory takes: the creators of the ViewModels that need a
 * SavedStateHandle, and the providers of the others. The screens' modules put their entries in.
 */
@Module
abstract class ViewModelBuilderModule {

    @Multibinds
    abstract fun viewModelCreators(): Map<Class<out ViewModel>, ViewModelCreator<out ViewModel>>

    @Multibinds
    abstract fun viewModelProviders(): Map<Class<out ViewModel>, ViewModel>
}
