/*
 * Dagger factory for AppViewModelFactory. It holds providers of two maps keyed by ViewModel class,
 * one with ViewModelCreator values and one with Provider<ViewModel> values. get() resolves both
 * maps and hands them to the AppViewModelFactory constructor through newInstance.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewModelFactoryProvider implements Factory<AppViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> viewModelCreators;
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> viewModelCreators2, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders2) {
        this.viewModelCreators = viewModelCreators2;
        this.viewModelProviders = viewModelProviders2;
    }

    public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> viewModelCreators2, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders2) {
        return new ViewModelFactoryProvider(viewModelCreators2, viewModelProviders2);
    }

    /**
     * Static so callers that already hold both maps can build the factory directly; this method
     * adds no null check.
     */
    public static AppViewModelFactory newInstance(Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> map, Map<Class<? extends ViewModel>, Provider<ViewModel>> map2) {
        return new AppViewModelFactory(map, map2);
    }

    /**
     * Nothing is cached: each call resolves both maps and builds a new AppViewModelFactory.
     */
    @Override
    public AppViewModelFactory get() {
        return newInstance(this.viewModelCreators.get(), this.viewModelProviders.get());
    }
}
