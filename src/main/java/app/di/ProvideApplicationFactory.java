/*
 * Dagger factory that supplies an AnalyticsTracker by passing the Application from its provider to
 * ApplicationModule.provideSessionStore. get() delegates to the static provideValue, which rejects
 * a null result through checkNotNullFromProvides.
 */
package app.di;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideApplicationFactory implements Factory<AnalyticsTracker> {
    private final Provider<Application> application;
    private final ApplicationModule module;

    public ProvideApplicationFactory(ApplicationModule module2, Provider<Application> application2) {
        this.module = module2;
        this.application = application2;
    }

    public static ProvideApplicationFactory create(ApplicationModule module2, Provider<Application> application2) {
        return new ProvideApplicationFactory(module2, application2);
    }

    public static AnalyticsTracker provideValue(ApplicationModule module2, Application application2) {
        return Preconditions.checkNotNullFromProvides(module2.provideSessionStore(application2));
    }

    /**
     * Nothing is cached: each call asks the Application provider and the module again.
     */
    @Override
    public AnalyticsTracker get() {
        return provideValue(this.module, this.application.get());
    }
}
