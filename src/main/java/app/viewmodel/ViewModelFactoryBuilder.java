/*
 * Builds UrlViewModel instances from a SavedStateHandle and two use cases. It holds providers for
 * the use cases, so they are resolved only when a view model is made.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.usecase.GetConfigUseCase;
import app.usecase.LoadForgeUseCase;

import javax.inject.Provider;

public final class ViewModelFactoryBuilder {
    private final Provider<LoadForgeUseCase> loadForgeUseCaseProvider;
    private final Provider<GetConfigUseCase> getConfigUseCaseProvider;

    public ViewModelFactoryBuilder(final Provider<LoadForgeUseCase> loadForgeUseCaseProvider, final Provider<GetConfigUseCase> getConfigUseCaseProvider) {
        this.loadForgeUseCaseProvider = loadForgeUseCaseProvider;
        this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static ViewModelFactoryBuilder create(final Provider<LoadForgeUseCase> loadForgeUseCaseProvider, final Provider<GetConfigUseCase> getConfigUseCaseProvider) {
        return new ViewModelFactoryBuilder(loadForgeUseCaseProvider, getConfigUseCaseProvider);
    }

    /**
     * Creates the view model directly from use cases that are already in hand, without touching
     * the providers.
     */
    public static UrlViewModel newInstance(final SavedStateHandle handle, final LoadForgeUseCase loadForgeUseCase, final GetConfigUseCase getConfigUseCase) {
        return new UrlViewModel(handle, loadForgeUseCase, getConfigUseCase);
    }

    /**
     * Calls get on each provider once per view model. Whether use-case instances are shared across
     * view models therefore depends on how the providers are scoped.
     */
    public UrlViewModel createViewModel(final SavedStateHandle handle) {
        return newInstance(handle, loadForgeUseCaseProvider.get(), getConfigUseCaseProvider.get());
    }
}
