package base

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The Application that builds the object graph: [createComponent] gives it, and the app's
 * @Inject fields are filled before a subclass's onCreate goes on to read them. The screens ask it
 * for their injectors.
 */
abstract class BaseApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    abstract fun createComponent(): AndroidInjector<out BaseApplication>

    override fun onCreate() {
        @Suppress("UNCHECKED_CAST")
        (createComponent() as AndroidInjector<BaseApplication>).inject(this)
        super.onCreate()
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
