/*
 * Exposes the bound Application as Context and takes the SDK catalog from the AppConfig.instance
 * singleton. The EnvironmentEntity and the feature list are both derived from that catalog, and
 * each is computed once.
 */
package app.di

import android.app.Application
import android.content.Context
import app.cms.EnvironmentEntity
import app.core.AppConfig
import app.core.BaseCatalog
import app.entity.FeatureModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SdkModule {
    @Provides
    @Singleton
    fun provideContext(app: Application): Context {
        return app
    }

    @Provides
    @Singleton
    fun provideForgeSdkConfig(): BaseCatalog {
        return AppConfig.instance
    }

    @Provides
    @Singleton
    fun provideTracker(forgeSdkConfig: BaseCatalog): EnvironmentEntity {
        // Thanks to @Singleton, createConfig() runs only once per component.
        return forgeSdkConfig.createConfig()
    }


    @Provides
    @Singleton
    fun provideFeatureList(forgeSdkConfig: BaseCatalog): List<FeatureModule> {
        return forgeSdkConfig.allTypes
    }
}
