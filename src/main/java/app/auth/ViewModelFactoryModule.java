/*
 * Assembles AuthViewModel instances from one SavedStateHandle given per call plus six dependencies
 * held as providers: the Application, three use cases, the authorization service configuration and
 * an analytics tracker. buildViewModel reads every provider at call time and passes the values, in
 * the constructor's order, to provideInstance. provideInstance only calls the AuthViewModel
 * constructor. Because the handle is the only input given per call, ViewModelFactory can create
 * view models while the graph supplies everything else.
 */
package app.auth;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.AnalyticsTracker2;
import app.usecase.GetConfigUseCase;
import app.usecase.GetUserUseCase;
import app.usecase.LoadDataUseCase;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationServiceConfiguration;

public final class ViewModelFactoryModule {
  /**
   * Each provider field is read only inside buildViewModel and never in the constructor, so a
   * provider that fails shows up when a view model is built rather than when this module is
   * created.
   */
  private final Provider<Application> application;

  private final Provider<GetConfigUseCase> getConfigUseCase;

  private final Provider<LoadDataUseCase> loadDataUseCase;

  private final Provider<AuthorizationServiceConfiguration> serviceConfig;

  private final Provider<GetUserUseCase> getUserUseCase;

  private final Provider<AnalyticsTracker2> analyticsTracker;

  public ViewModelFactoryModule(Provider<Application> application,
      Provider<GetConfigUseCase> getConfigUseCase,
      Provider<LoadDataUseCase> loadDataUseCase,
      Provider<AuthorizationServiceConfiguration> serviceConfig,
      Provider<GetUserUseCase> getUserUseCase,
      Provider<AnalyticsTracker2> analyticsTracker) {
    this.application = application;
    this.getConfigUseCase = getConfigUseCase;
    this.loadDataUseCase = loadDataUseCase;
    this.serviceConfig = serviceConfig;
    this.getUserUseCase = getUserUseCase;
    this.analyticsTracker = analyticsTracker;
  }

  public static ViewModelFactoryModule create(Provider<Application> application,
      Provider<GetConfigUseCase> getConfigUseCase,
      Provider<LoadDataUseCase> loadDataUseCase,
      Provider<AuthorizationServiceConfiguration> serviceConfig,
      Provider<GetUserUseCase> getUserUseCase,
      Provider<AnalyticsTracker2> analyticsTracker) {
    return new ViewModelFactoryModule(application, getConfigUseCase, loadDataUseCase, serviceConfig, getUserUseCase, analyticsTracker);
  }

  public static AuthViewModel provideInstance(
      Application app , SavedStateHandle handle, GetConfigUseCase configUseCase, LoadDataUseCase dataUseCase,
      AuthorizationServiceConfiguration config, GetUserUseCase userUseCase, AnalyticsTracker2 tracker) {
    return new AuthViewModel(app,handle,configUseCase,dataUseCase,config,userUseCase,tracker);
  }

  public AuthViewModel buildViewModel(SavedStateHandle handle) {
    return provideInstance(application.get(), handle, getConfigUseCase.get(), loadDataUseCase.get(), serviceConfig.get(), getUserUseCase.get(), analyticsTracker.get());
  }
}
