/*
 * Supplies the Moshi instance from NetworkModule.provideMoshi, with no other dependencies; get()
 * and the static provideClock make the same call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class ClockFactory implements Factory<Moshi> {
  /**
   * The sole input. A null module fails with NullPointerException on the first get().
   */
  private final NetworkModule module;

  public ClockFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideClock(module);
  }

  public static ClockFactory create(NetworkModule module) {
    return new ClockFactory(module);
  }

  /**
   * Supplies the Moshi from module.provideMoshi. A null return throws NullPointerException.
   */
  public static Moshi provideClock(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMoshi());
  }
}
