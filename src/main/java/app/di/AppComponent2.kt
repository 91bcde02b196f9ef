/*
 * Dagger singleton component that injects App through AndroidInjector and gathers the listed
 * modules into one graph. Its Builder binds the Application, which SdkModule turns into the
 * Context other modules use. Two getters expose single bindings to code that is not
 * member-injected.
 */
package app.di

import android.app.Application
import app.analytics.AnalyticsTracker
import app.usecase.LoadDataUseCase
import com.android.app.ui.App
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        ApplicationModule::class,
        ViewModelBuilderModule::class,
        NetworkModule::class,
        ConfigModule::class,
        RepositoryBindingModule::class,
        UseCaseModule::class,
        AuthModule::class,
        CacheModule::class,
        SdkModule::class,
        SecurityModule::class,
        ChatModule::class
    ],
)
interface AppComponent2 : AndroidInjector<App> {
    @Component.Builder
    interface Builder {
        /**
         * The Application is a required instance, so Dagger's generated build() throws if this
         * setter was not called first.
         */
        @BindsInstance
        fun setApplication(app: Application): Builder

        fun build(): AppComponent2
    }

    fun getSessionStore(): AnalyticsTracker

    fun getNavigator(): LoadDataUseCase
}
