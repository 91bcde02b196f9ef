package app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker2
import app.auth.AuthViewModel
import app.auth.ViewModelFactory
import app.auth.ViewModelFactoryModule
import app.usecase.GetConfigUseCase
import app.usecase.GetUserUseCase
import app.usecase.LoadDataUseCase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import javax.inject.Provider
import net.openid.appauth.AuthorizationServiceConfiguration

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

    companion object {

        @Provides
        @IntoMap
        @ViewModelKey(AuthViewModel::class)
        @JvmStatic
        fun authViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            loadDataUseCase: Provider<LoadDataUseCase>,
            serviceConfig: Provider<AuthorizationServiceConfiguration>,
            getUserUseCase: Provider<GetUserUseCase>,
            analyticsTracker: Provider<AnalyticsTracker2>
        ): ViewModelCreator<out ViewModel> = ViewModelFactory.create(
            ViewModelFactoryModule.create(application, getConfigUseCase, loadDataUseCase, serviceConfig, getUserUseCase, analyticsTracker)
        ).get() as ViewModelCreator<*>
    }
}
