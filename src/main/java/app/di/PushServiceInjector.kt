/*
 * Subcomponent that field-injects the push notification service extension. Its factory binds
 * AppComponent2 as an instance, so bindings here can use the component's exposed getters.
 */
package app.di

import com.android.app.manager.PushWooshNotificationServiceExtension
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface PushServiceInjector {

    fun inject(service: PushWooshNotificationServiceExtension)

    @Subcomponent.Factory
    interface Factory {

        fun create(
            @BindsInstance appComponent: AppComponent2
        ): PushServiceInjector
    }
}
