/*
 * Binds PushManager to a single PushwooshManager instance that the whole graph shares.
 */
package app.di

import app.analytics.PushManager
import app.analytics.PushwooshManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConfigModule {

    @Provides
    @Singleton
    fun provideConfig(): PushManager = PushwooshManager()

}
