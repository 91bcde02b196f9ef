package app.di

import dagger.Module

/**
 * Listed by AppComponent2; nothing is left for it to bind.
 */
@Module
class CacheModule
