/*
 * Adapts ViewModelFactoryBuilder to the ViewModelCreator interface, so a UrlViewModel can be
 * created from a SavedStateHandle. provide wraps one such adapter in a Dagger provider that
 * returns that same instance on every get.
 */
package app.viewmodel;

import app.di.ViewModelCreator;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class AssistedViewModelFactory implements ViewModelCreator {
    private final ViewModelFactoryBuilder factory;

    AssistedViewModelFactory(final ViewModelFactoryBuilder factory) {
        this.factory = factory;
    }

    public static Provider<Object> provide(final ViewModelFactoryBuilder factory) {
        return dagger.internal.InstanceFactory.create(new AssistedViewModelFactory(factory));
    }

    @Override
    public UrlViewModel create(final SavedStateHandle handle) {
        // Delegates to the builder, which resolves the use cases anew on each call.
        return factory.createViewModel(handle);
    }
}
