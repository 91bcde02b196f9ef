/*
 * Dagger factory that supplies a PushManager by calling ConfigModule.provideConfig. get()
 * delegates to the static provideValue, which throws NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package app.di;

import app.analytics.PushManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ComponentProviderFactory implements Factory<PushManager> {
    private final ConfigModule module;

    public ComponentProviderFactory(ConfigModule module2) {
        this.module = module2;
    }

    public static ComponentProviderFactory create(ConfigModule module2) {
        return new ComponentProviderFactory(module2);
    }

    public static PushManager provideValue(ConfigModule module2) {
        return Preconditions.checkNotNullFromProvides(module2.provideConfig());
    }

    @Override
    public PushManager get() {
        return provideValue(this.module);
    }
}
