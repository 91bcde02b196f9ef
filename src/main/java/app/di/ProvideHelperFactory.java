/*
 * Dagger factory that supplies a B2cApi from NetworkModule.provideB2cApi. It has no other
 * dependencies, and provideValue throws NullPointerException through checkNotNullFromProvides if
 * the module returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideHelperFactory implements Factory<B2cApi> {
    private final NetworkModule module;

    public ProvideHelperFactory(NetworkModule module2) {
        this.module = module2;
    }

    public static ProvideHelperFactory create(NetworkModule module2) {
        return new ProvideHelperFactory(module2);
    }

    public static B2cApi provideValue(NetworkModule module2) {
        return Preconditions.checkNotNullFromProvides(module2.provideB2cApi());
    }

    @Override
    public B2cApi get() {
        return provideValue(this.module);
    }
}
