/*
 * Provides one app-wide AnalyticsTracker, built from the bound Application; @Singleton makes every
 * injection share that single instance.
 */
package app.di

import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTrackerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule {
    @Singleton
    @Provides
    fun provideSessionStore(application: Application): AnalyticsTracker {
        return AnalyticsTrackerImpl(application)
    }
}
