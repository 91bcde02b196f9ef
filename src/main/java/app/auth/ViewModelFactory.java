/*
 * Implements ViewModelCreator by passing the SavedStateHandle to
 * ViewModelFactoryModule.buildViewModel, which supplies every other AuthViewModel dependency; the
 * static create wraps one instance in a Provider typed as Object.
 */
package app.auth;

import app.di.ViewModelCreator;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ViewModelFactory implements ViewModelCreator {
  private final ViewModelFactoryModule module;

  ViewModelFactory(ViewModelFactoryModule module) {
    this.module = module;
  }

  @Override
  public AuthViewModel create(SavedStateHandle handle) {
    return module.buildViewModel(handle);
  }

  public static Provider<Object> create(ViewModelFactoryModule module) {
    return InstanceFactory.create(new ViewModelFactory(module));
  }
}
